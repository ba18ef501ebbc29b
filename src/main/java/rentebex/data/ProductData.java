/*
 * Price of one pay code, read from the pay-code table.
 */
package rentebex.data;

public class ProductData {
    private final double price;

    public ProductData(double price) {
        this.price = price;
    }

    // 价格，单位元
    public double getPrice() {
        return price;
    }
}
