/*
 * Routes purchase requests to the default payment SDK, blocking them in tourist mode or by
 * age-based monthly spending limits. initAppliction sets up the payment factory and creates the
 * shared instance, whose constructor passes each configured application init class to
 * ApplicationInitFactory; init then loads the SDK platforms named in the config. pay needs a
 * default pay to exist, otherwise it shows a dialog.
 */
package rentebex.handler;

import rentebex.config.PayCodeConfig;
import rentebex.config.PayConfig;
import rentebex.core.KengSDK;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PayFactory;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 计费调用入口，包括初始化计费参数，各种计费接口调用
 */
public class PayHandler {
	public PayConfig config = new PayConfig("kengpaysdkv2.config");
	public PayCodeConfig payCodes = new PayCodeConfig();
	private static PayHandler mPayHandler;

	/**
	 * 判断当前是否为游客模式，默认为false，游客模式下调用支付时将该变量设置为true
	 * */
	public static boolean istouristmode = false;

	/**
	 * Returns null until initAppliction has run.
	 */
	public static PayHandler getInstance() {
		return mPayHandler;
	}

	public static void initAppliction() {
		PayFactory.init();
		// Repeat calls still re-run PayFactory.init but keep the first instance.
		if (mPayHandler == null) {
			mPayHandler = new PayHandler();
		}
	}

	public PayHandler() {
		onInitAllPay();
	}

	/**
	 * 根据支付映射配置表初始化各支付的Application初始化类
	 * */
	private void onInitAllPay() {
		String[] arr = config.getInitPayformName();
		if (arr == null) {
			ZLog.warning("读取支付映射配置表失败，配置表为空");
			return;
		}
		for (String pName : arr) {
			// Platform names with no mapped class are skipped.
			String pClass = config.getInitClassName(pName);
			if (pClass != null) {
				ApplicationInitFactory.initApplictionInitClass(pClass);
			}
		}

	}

	/**
	 * 初始化可用支付SDK
	 * */
	public void init() {
		String[] names = config.getSDKPlatformNames();
		PayFactory.initPay(names);
	}

	/**
	 * 通过支付代码调取支付SDK
	 * 
	 * @param payCode
	 *            支付代码
	 * */
	public void pay(int payCode) {
		if (PayFactory.getDefaultPay() == null) {
			DialogHandler.getInstance().showDialog("温馨提醒", "该游戏的支付通道已关闭或不可用。");
			return;
		}
		/**
		 * 如果当前处于游客模式，则调用身份认证界面
		 * */
		if (SharedObject.getString("keng_touristmode").equals("start")) {
			// Payment stops here; the authentication view is shown instead and no pay call is
			// made.
			istouristmode = true;
			KengSDK.getInstance().showAuthenticationView();
		} else {
			/**
			 * 开启身份认证或测试渠道时，按年龄限制未成年人消费
			 * */
			if ((KengSDK.getInstance().isShowAuthentication != null
					&& KengSDK.getInstance().isShowAuthentication
							.equals("open"))
					|| (Utils.getChannel() != null
							&& Utils.getChannel().equals("test"))) {

				int age = KengSDK.getInstance().getAuthenticationAge();
				// parseInt throws NumberFormatException if the stored total is not a plain
				// integer.
				int allPayPrice = Integer.parseInt(SharedObject
						.getString("keng_authentication_buymoney"));
				ZLog.log("输出当前未成年人年龄：" + age);
				ZLog.log("输出当前支付总金额：" + allPayPrice);
				/**
				 * 0-8周岁未成年人禁止购买道具
				 * */
				if (age < 8) {
					Utils.showLongToast("未满8周岁用户无法进行道具购买");
					return;
				}
				/**
				 * 8-16周岁未成年人每月累计消费不超过200元
				 * */
				if (age >= 8 && age < 16) {
					// The check is strict, so a total of exactly 200 still goes through to
					// payment.
					if (allPayPrice > 200) {
						Utils.showLongToast("未满16周岁用户本月累计购买道具金额不得超过200元");
						return;
					} else {
						PayFactory.getDefaultPay().pay(payCode);
						return;
					}
				}
				/**
				 * 16-18周岁未成年人每月累计消费不超过400元
				 * */
				if (age >= 16 && age < 18) {
					if (allPayPrice > 400) {
						Utils.showLongToast("未满18周岁用户本月累计购买道具金额不得超过400元");
						return;
					} else {
						PayFactory.getDefaultPay().pay(payCode);
						return;
					}
				}

				/**
				 * 18岁以上成年人按正常标准消费
				 * */
				PayFactory.getDefaultPay().pay(payCode);
				return;
			}
			// Reached when authentication is not open and the channel is not test, so no age check
			// applies.
			PayFactory.getDefaultPay().pay(payCode);
		}
	}

}
