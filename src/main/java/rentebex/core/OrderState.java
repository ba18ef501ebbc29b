/*
 * Status codes that VerifyPayListener compares against the pay module's order query answer.
 */
package rentebex.core;

/**
 * Answers of a pay module's order query.
 */
public class OrderState {
    public static final int NO_LOCALITY = 0;
    public static final int DELIVER = 1;
    public static final int NOT_EXIST = 2;
}
