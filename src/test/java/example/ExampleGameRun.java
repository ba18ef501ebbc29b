/*
 * Starts ExampleGame under the test base class and waits for the online parameters. It then prints
 * an online value, a product price, and the pay results heard after one purchase of pay code 1.
 */
package example;

import org.junit.Test;

import rentebex.KengTestCase;
import rentebex.core.KengSDK;

/**
 * Runs the example game against stubs' KengServer and prints what the SDK answers.
 */
public class ExampleGameRun extends KengTestCase {
    @Test
    public void run() throws Exception {
        ExampleGame game = start();
        waitForOnline();
        KengSDK sdk = KengSDK.getInstance();
        // "none" is the fallback used when the online data has no ANNOUNCEMENT.
        System.out.println("ANNOUNCEMENT: " + sdk.getOnlineData("ANNOUNCEMENT", "none"));
        System.out.println("price of pay code 1: " + sdk.getProductPrice(1) + " yuan");
        sdk.pay(1);
        System.out.println("pay results heard by the game: " + game.payResults);
    }
}
