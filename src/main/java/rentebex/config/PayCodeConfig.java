/*
 * Loads the pay-code price table from the kengpaycode.config asset once, when constructed. It
 * answers price lookups by pay code.
 */
package rentebex.config;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.data.ProductData;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 计费点配置表：{"计费点": 价格(元)}
 */
public class PayCodeConfig {
    /**
     * Starts empty, so a missing or malformed file leaves every lookup returning null.
     */
    private JSONObject codes = new JSONObject();

    public PayCodeConfig() {
        String text = Utils.readAsset("kengpaycode.config");
        try {
            if (text != null) {
                codes = new JSONObject(text);
            }
        } catch (JSONException e) {
            ZLog.error("计费点配置表格式错误");
        }
    }

    public ProductData getProductData(int payCode) {
        // For example, pay code 3 becomes the key "3". With {"3": 6} it returns a ProductData
        // priced 6.0, and with no such key it returns null.
        String key = String.valueOf(payCode);
        return codes.has(key) ? new ProductData(codes.optDouble(key)) : null;
    }
}
