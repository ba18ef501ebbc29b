/*
 * Holds the current user's data in one static slot, which init replaces.
 */
package rentebex.data;

public class UserData {
    public static UserData userData;
    public String openid;
    public String nickName;
    public String sex;

    public static void init(UserData data) {
        userData = data;
    }
}
