package rentebex.core;

import rentebex.handler.PayOrderIDHandler;
import rentebex.listeners.PayApiListener;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

class KengSDKEvents$5$1 implements PayApiListener
{
	final KengSDKEvents$5 outer;
	final private Boolean isSuccess;
	private final int id;
	
	KengSDKEvents$5$1(KengSDKEvents$5 outer, final Boolean isSuccess, final int id)
	{
		this.outer = outer;
		this.isSuccess = isSuccess;
		this.id = id;
	}

	@Override
	public void onError(final int status, final String msg)
	{
		ZLog.log("verifyPayID.onError code=" + status + " msg=" + msg + " isSuccess=" + isSuccess);
		if (KengSDKEvents._payListenerPost != null)
		{
			KengSDKEvents._payListenerPost.onPostPay(false, id);
		}
	}

	@Override
	public void onCallBack(final int status, final String data)
	{
		ZLog.log("verifyPayID.onCallBack code=" + status + " msg=" + data + " isSuccess=" + isSuccess);
		if (status == OrderState.NO_LOCALITY)
		{
			if (KengSDKEvents._payListenerPost != null)
			{
				KengSDKEvents._payListenerPost.onPostPay(isSuccess, id);
			}
		} else if (status == OrderState.DELIVER)
		{
			if (KengSDKEvents._payListenerPost != null)
			{
				KengSDKEvents._payListenerPost.onPostPay(true, id);
			}
			PayOrderIDHandler.deliveryOrderID(PayOrderIDHandler.getOrderIDDataAt(id).orderId);
		} else
		{
			if(status == OrderState.NOT_EXIST)
			{
				PayOrderIDHandler.errorOrderID(PayOrderIDHandler.getOrderIDDataAt(id).orderId);
			}
			if (KengSDKEvents._payListenerPost != null)
			{
				KengSDKEvents._payListenerPost.onPostPay(false, id);
			}
		}
		if(isSuccess)
		{
			if((KengSDK.isShowAuthentication != null && KengSDK.isShowAuthentication.equals("open")) || (Utils.getChannel() != null && Utils.getChannel().equals("test")))
			{
				// 累计已支付金额
				int buymoneyint = Integer.parseInt(SharedObject.getString("keng_authentication_buymoney"));
				SharedObject.updateKey("keng_authentication_buymoney",String.valueOf(buymoneyint+KengSDK.getInstance().getProductPrice(id)));
			}
		}		
	}
}
