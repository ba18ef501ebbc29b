package rentebex.core;

import rentebex.handler.PayOrderIDHandler;
import rentebex.listeners.PayListener;
import rentebex.utils.ZLog;

class KengSDKEvents$5 implements PayListener
{
	@Override
	public void onPostPay(Boolean isSuccess, int id)
	{
		ZLog.log("onPostPay isSuccess=" + isSuccess + " id=" + id);
		PayOrderIDHandler.verifyPayID(id, new KengSDKEvents$5$1(this, isSuccess, id));
	}
}
