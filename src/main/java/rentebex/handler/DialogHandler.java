/*
 * Builds and shows modal AlertDialog popups for an SDK through one shared instance: edit boxes,
 * message boxes, a scrolling message, a list view, a login form and a real-name authentication
 * form. Every builder goes through the same chain: setGone, title, content, buttons, show. Button
 * clicks forward to an optional DialogListener before dismissing. The login and authentication
 * forms check their input through KengSDK and IDCardUtils, then finish after a 2.5 s delay on a
 * Handler. The authentication form also writes its result into the SharedObject keys that the
 * tourist-mode and anti-addiction checks in KengSDK read.
 */
package rentebex.handler;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import rentebex.activitys.AlertDialog;
import rentebex.core.KengSDK;
import rentebex.data.UserData;
import rentebex.listeners.DialogListener;
import rentebex.utils.ChineseCalendarUtils;
import rentebex.utils.IDCardUtils;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class DialogHandler
{
	
	/**
	 * Static flag that is true while a showLogList dialog is open. It returns to false only when
	 * that dialog's positive button is clicked.
	 */
	public static Boolean isShowLogList = false;
	/**
	 * Holds the single instance. It stays null until initAppliction runs.
	 */
	private static DialogHandler mAlertDialogHandler;

	/**
	 * Returns null if initAppliction has not been called, so that call must come first.
	 */
	public static DialogHandler getInstance()
	{
		return mAlertDialogHandler;
	}

	/**
	 * Creates the instance only once, so repeated calls keep the same object.
	 */
	public static void initAppliction()
	{
		if (mAlertDialogHandler == null)
		{
			mAlertDialogHandler = new DialogHandler();
		}
	}

	/**
	 * Shows a dialog with a text field and two buttons, then returns it so the caller can read the
	 * field. The listener may be null, and then the buttons only dismiss.
	 */
	public AlertDialog showEditDialog(String title, String editHint,
			String positive, String negative, final DialogListener listener)
	{
		final AlertDialog myDialog = new AlertDialog(Utils.getContext())
				.builder();
		myDialog.setGone().setTitle(title).setEdit(editHint)
				.setPositiveButton(positive, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onSure(myDialog);
						}
						myDialog.dismiss();
					}
				}).setNegativeButton(negative, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onChannel();
						}
						myDialog.dismiss();
					}
				}).show();

		return myDialog;
	}
	
	/**
	 * Shows the login form. Unlike the other dialogs, a valid confirm does not dismiss it at once:
	 * it stays open until the delayed success step runs, and a failed check leaves it open with a
	 * toast.
	 */
	public AlertDialog showLoginDialog(final DialogListener listener)
	{
		final AlertDialog myDialog = new AlertDialog(Utils.getContext())
				.authentication(true);
		myDialog.setGone().setTitle("登录界面")
				.setPositiveButton("确认", new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							// onSure runs before the account and password checks, so the listener
							// is called on every confirm click, even when the login is then
							// rejected.
							listener.onSure(myDialog);
						}
						// The account is checked first. The password is checked only when the
						// account passes, so only one error toast is ever shown.
						if(KengSDK.getInstance().isLoginAccount(myDialog.getLoginId()))
						{
							if(KengSDK.getInstance().isLoginPassward(myDialog.getLoginPwd()))
							{
								Utils.showLongToast("登录中...");
								// A Handler built in onClick is tied to the main looper, so the
								// success step also runs on the UI thread, 2500 ms after the first
								// toast.
								new Handler().postDelayed(new Runnable() {
									public void run() {
										Utils.showLongToast("登录成功");
										myDialog.dismiss();
										// Creates user data only if none exists yet. An existing
										// UserData.userData is kept, and the entered id is then
										// ignored. The id fills both openid and nickName, and sex
										// is fixed at "2".
										if(UserData.userData==null)
										{
											UserData data = new UserData();
											data.openid = myDialog.getLoginId();
											data.nickName = myDialog.getLoginId();
											data.sex = "2";
											UserData.init(data);
											ZLog.log("输出用户数据："+data);
											ZLog.log("输出用户数据1："+myDialog.getLoginId());
										}
									}
								}, 2500);
							}else{
								Utils.showLongToast("输入的密码有误");
							}
						}else{
							Utils.showLongToast("输入的账号有误");
						}
						
						
						
					}
				}).setNegativeButton("取消", new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onChannel();
						}
						myDialog.dismiss();
					}
				}).show();
		return myDialog;
	}

	/**
	 * Shows the real-name form. Which buttons it gets depends on stored and static state: the
	 * keng_touristmode value "end" gives a confirm button only, PayHandler.istouristmode gives a
	 * cancel button, and otherwise a tourist-mode button is offered.
	 */
	public AlertDialog showAuthenticationDialog(final DialogListener listener)
	{
		final AlertDialog myDialog = new AlertDialog(Utils.getContext())
				.authentication(false);
		// The value "end" is written by every successful authentication below, so once a user has
		// authenticated, later calls always take this branch, which has no dismiss button.
		if (SharedObject.getString("keng_touristmode").equals("end")) {
				myDialog.setGone().setTitle("实名认证")
						.setPositiveButton("实名认证", new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (listener != null)
								{
									listener.onSure(myDialog);
								}
								try
								{
									// IDCardValidate may throw ParseException, which the catch
									// below only prints. In that case no toast is shown and the
									// dialog stays open.
									if (IDCardUtils.IDCardValidate(myDialog.getAuthIdMsg()))
									{
										// 身份证验收成功
										if (KengSDK.getInstance().isLegalName(myDialog.getAuthNameMsg()))
										{
											// 名字符合规则
											Utils.showLongToast("身份信息认证中...");
											// Runs the success step 2500 ms later on the UI
											// thread. It dismisses the dialog and saves the
											// result.
											new Handler().postDelayed(new Runnable() {
												public void run() {

													Utils.showLongToast("实名信息认证成功");
													myDialog.dismiss();
													// These keys mark the user as authenticated and end
													// tourist mode, so the first branch of this method
													// is taken from now on.
													SharedObject.updateKey("keng_authentication", "true");
													SharedObject.updateKey("keng_touristmode", "end");
													String authenticationAgeStr = SharedObject.getString("keng_authenticationage");
													// Seeds the age key with "0" only when it is
													// missing. The write at the end of this step
													// replaces it in every case.
													if (authenticationAgeStr == null) {
														SharedObject.updateKey("keng_authenticationage", "0");
													}
													// If the ID is neither 15 nor 18 characters long,
													// the age stays 0, which falls into the under-18
													// branch.
													int authenticationAgeInt = 0;
													if (myDialog.getAuthIdMsg() != null) {
														if (myDialog.getAuthIdMsg().length() > 0 && myDialog.getAuthIdMsg().length() == 18) {
															// For an 18-character ID, characters 6 to 9 are
															// parsed as a year n, and the age is the current
															// year minus n. For example, n giving 17 takes the
															// minor branch, and 18 does not.
															authenticationAgeInt = Calendar.getInstance().get(Calendar.YEAR)
																	- Integer.parseInt(myDialog.getAuthIdMsg().substring(6, 10));
														} // 新身份证
														else if (myDialog.getAuthIdMsg().length() > 0 && myDialog.getAuthIdMsg().length() == 15) {
															// For a 15-character ID, characters 6 and 7 are
															// parsed as a two-digit value d, and the age is the
															// current year minus d minus 1900. For example, d =
															// 85 gives the current year minus 1985.
															authenticationAgeInt = Calendar.getInstance().get(Calendar.YEAR)
																	- Integer.parseInt(myDialog.getAuthIdMsg().substring(6, 8)) - 1900;
														} // 旧身份证
													}
													// Under 18, the current day and month counters from
													// KengSDK are saved, and the health-tip check starts
													// unless it is already showing.
													if (authenticationAgeInt < 18)
													{
														// 开始纳入防沉迷系统
														SharedObject.updateKey("keng_daydata", KengSDK.getInstance().getDayData());
														SharedObject.updateKey("keng_monthdata",KengSDK.getInstance().getMonthData());
														ZLog.log("当前为未成年用户，用户年龄：" + authenticationAgeInt + "，开始纳入防沉迷系统");
														ChineseCalendarUtils.isCurrentInTimeScope();
														if (!KengSDK.isShowHealthTipsing) {
															KengSDK.getInstance().checkHealthTipsDuration();
														}
					
													}
													// Stores the computed age as a string, including 0
													// when no age could be derived.
													SharedObject.updateKey("keng_authenticationage", String.valueOf(authenticationAgeInt));
												}
											}, 2500);
										}else{
											Utils.showLongToast("姓名信息有误，请重新输入");
										}
									}else{
										Utils.showLongToast("身份证号码信息有误，请重新输入");
									}
								} catch (ParseException e)
								{
									e.printStackTrace();
								}
							}
						}).show();
		}else{
			// Reached when the form is opened while PayHandler.istouristmode is set. The confirm
			// path is the same as above, but here a cancel button is added.
			if (PayHandler.istouristmode) {
				myDialog.setGone().setTitle("实名认证")
						.setPositiveButton("实名认证", new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (listener != null)
								{
									listener.onSure(myDialog);
								}
								try
								{
									if (IDCardUtils.IDCardValidate(myDialog.getAuthIdMsg()))
									{
										// 身份证验收成功
										if (KengSDK.getInstance().isLegalName(myDialog.getAuthNameMsg()))
										{
											// 名字符合规则
											Utils.showLongToast("身份信息认证中...");
											new Handler().postDelayed(new Runnable() {
												public void run() {

													Utils.showLongToast("实名信息认证成功");
													myDialog.dismiss();
													SharedObject.updateKey("keng_authentication", "true");
													SharedObject.updateKey("keng_touristmode", "end");
													String authenticationAgeStr = SharedObject.getString("keng_authenticationage");
													if (authenticationAgeStr == null) {
														SharedObject.updateKey("keng_authenticationage", "0");
													}
													int authenticationAgeInt = 0;
													if (myDialog.getAuthIdMsg() != null) {
														if (myDialog.getAuthIdMsg().length() > 0 && myDialog.getAuthIdMsg().length() == 18) {
															authenticationAgeInt = Calendar.getInstance().get(Calendar.YEAR)
																	- Integer.parseInt(myDialog.getAuthIdMsg().substring(6, 10));
														} // 新身份证
														else if (myDialog.getAuthIdMsg().length() > 0 && myDialog.getAuthIdMsg().length() == 15) {
															authenticationAgeInt = Calendar.getInstance().get(Calendar.YEAR)
																	- Integer.parseInt(myDialog.getAuthIdMsg().substring(6, 8)) - 1900;
														} // 旧身份证
													}
													if (authenticationAgeInt < 18)
													{
														// 开始纳入防沉迷系统
														SharedObject.updateKey("keng_daydata", KengSDK.getInstance().getDayData());
														SharedObject.updateKey("keng_monthdata",KengSDK.getInstance().getMonthData());
														ZLog.log("当前为未成年用户，用户年龄：" + authenticationAgeInt + "，开始纳入防沉迷系统");
														ChineseCalendarUtils.isCurrentInTimeScope();
														if (!KengSDK.isShowHealthTipsing) {
															KengSDK.getInstance().checkHealthTipsDuration();
														}
					
													}
													SharedObject.updateKey("keng_authenticationage", String.valueOf(authenticationAgeInt));
												}
											}, 2500);
										}else{
											Utils.showLongToast("姓名信息有误，请重新输入");
										}
									}else{
										Utils.showLongToast("身份证号码信息有误，请重新输入");
									}
								} catch (ParseException e)
								{
									e.printStackTrace();
								}
							}
						}).setNegativeButton("取消认证", new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onChannel();
						}
						// Clears the static flag on cancel, so the next call while
						// keng_touristmode is not "end" takes the tourist-mode branch instead.
						PayHandler.istouristmode=false;
						myDialog.dismiss();
					}
				}).show();
			}else{
				// Default branch: same confirm path, with a second button that starts or continues
				// tourist mode instead of cancelling.
				myDialog.setGone().setTitle("实名认证")
						.setPositiveButton("实名认证", new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (listener != null)
								{
									listener.onSure(myDialog);
								}
								try
								{
									if (IDCardUtils.IDCardValidate(myDialog.getAuthIdMsg()))
									{
										// 身份证验收成功
										if (KengSDK.getInstance().isLegalName(myDialog.getAuthNameMsg()))
										{
											// 名字符合规则
											Utils.showLongToast("身份信息认证中...");
											new Handler().postDelayed(new Runnable() {
												public void run() {

													Utils.showLongToast("实名信息认证成功");
													myDialog.dismiss();
													SharedObject.updateKey("keng_authentication", "true");
													SharedObject.updateKey("keng_touristmode", "end");
													String authenticationAgeStr = SharedObject.getString("keng_authenticationage");
													if (authenticationAgeStr == null) {
														SharedObject.updateKey("keng_authenticationage", "0");
													}
													int authenticationAgeInt = 0;
													if (myDialog.getAuthIdMsg() != null) {
														if (myDialog.getAuthIdMsg().length() > 0 && myDialog.getAuthIdMsg().length() == 18) {
															authenticationAgeInt = Calendar.getInstance().get(Calendar.YEAR)
																	- Integer.parseInt(myDialog.getAuthIdMsg().substring(6, 10));
														} // 新身份证
														else if (myDialog.getAuthIdMsg().length() > 0 && myDialog.getAuthIdMsg().length() == 15) {
															authenticationAgeInt = Calendar.getInstance().get(Calendar.YEAR)
																	- Integer.parseInt(myDialog.getAuthIdMsg().substring(6, 8)) - 1900;
														} // 旧身份证
													}
													if (authenticationAgeInt < 18)
													{
														// 开始纳入防沉迷系统
														SharedObject.updateKey("keng_daydata", KengSDK.getInstance().getDayData());
														SharedObject.updateKey("keng_monthdata",KengSDK.getInstance().getMonthData());
														ZLog.log("当前为未成年用户，用户年龄：" + authenticationAgeInt + "，开始纳入防沉迷系统");
														ChineseCalendarUtils.isCurrentInTimeScope();
														if (!KengSDK.isShowHealthTipsing) {
															KengSDK.getInstance().checkHealthTipsDuration();
														}
					
													}
													SharedObject.updateKey("keng_authenticationage", String.valueOf(authenticationAgeInt));
												}
											}, 2500);
										}else{
											Utils.showLongToast("姓名信息有误，请重新输入");
										}
									}else{
										Utils.showLongToast("身份证号码信息有误，请重新输入");
									}
								} catch (ParseException e)
								{
									e.printStackTrace();
								}
							}
						}).setNegativeButton("游客体验", new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onChannel();
						}
						myDialog.dismiss();
						// The notice about the one-hour tourist limit is shown only after this
						// dialog is dismissed, and it needs the singleton to exist.
						DialogHandler.getInstance().showDialog("温馨提示","未实名认证玩家，可以以游客模式游玩，时长累计不能超过1小时",
							"确定",new DialogListener()
							{

								@Override
								public void onSure(AlertDialog pDialog)
								{
									// Moves keng_touristmode from "default" to "start" only once.
									// Later confirms leave "start" or "end" unchanged.
									if (SharedObject.getString("keng_touristmode").equals("default")) {
										SharedObject.updateKey("keng_touristmode", "start");
									}
									// The tourist start day is recorded only the first time, so
									// the duration check counts from that day.
									if (SharedObject.getString("keng_touristmode_day").equals("default")) {
										SharedObject.updateKey("keng_touristmode_day", KengSDK.getInstance().getDate());
									}
									// Runs on every confirm of the notice, whether or not the
									// stored keys were just changed.
									KengSDK.getInstance().touristModeCheckDuration();
								}

								@Override
								public void onChannel()
								{
					
								}
							});

					}
				}).show();
			}
		}
		
		return myDialog;
	}

	/**
	 * Same as the other edit dialog, but the builder receives the maximum text length as a string.
	 */
	public AlertDialog showEditDialog(String title, String editHint,
			String positive, String negative, int textLength, final DialogListener listener)
	{
		final AlertDialog myDialog = new AlertDialog(Utils.getContext())
				.builder(String.valueOf(textLength));
		myDialog.setGone().setTitle(title).setEdit(editHint)
				.setPositiveButton(positive, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onSure(myDialog);
						}
						myDialog.dismiss();
					}
				}).setNegativeButton(negative, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onChannel();
						}
						myDialog.dismiss();
					}
				}).show();

		return myDialog;
	}
	
	/**
	 * One-button message box with a fixed confirm label and no listener, so the click only
	 * dismisses it.
	 */
	public void showDialog(String title, String msg)
	{
		showDialog(title, msg, "确定", null);
	}

	/**
	 * One-button message box. The positive click calls onSure, if a listener is given, before
	 * dismissing.
	 */
	public void showDialog(String title, String msg, String positive,
						   final DialogListener listener)
	{
		final AlertDialog myDialog = new AlertDialog(Utils.getContext())
				.builder();
		myDialog.setGone().setTitle(title).setMsg(msg)
				.setPositiveButton(positive, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onSure(myDialog);
						}
						myDialog.dismiss();
					}
				}).show();
	}


	/**
	 * Two-button message box that uses the context from Utils.getContext.
	 */
	public void showDialog(String title, String msg, String positive,
			String negative, final DialogListener listener)
	{
		
		showDialog(Utils.getContext(), title, msg, positive, negative, listener);
	}
	
	
	/**
	 * Two-button dialog built with agreement(), so the message goes in a scrolling area. The
	 * negative button maps to onChannel and the positive button to onSure.
	 */
	public void showScrollviewDialog(String title, String msg, String positive,
			String negative, final DialogListener listener)
	{
		final AlertDialog myDialog = new AlertDialog(Utils.getContext())
				.agreement();
		myDialog.setGone().setTitle(title).setScrollviewMsg(msg)
				.setNegativeButton(negative, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onChannel();
						}
						myDialog.dismiss();
					}
				}).setPositiveButton(positive, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onSure(myDialog);
						}
						myDialog.dismiss();
					}
				}).show();
	}

	/**
	 * Two-button message box on a caller-supplied context. Both buttons dismiss after notifying
	 * the listener.
	 */
	public void showDialog(Context context, String title, String msg, String positive,
			String negative, final DialogListener listener)
	{
		final AlertDialog myDialog = new AlertDialog(context).builder();
		myDialog.setGone().setTitle(title).setMsg(msg)
				.setNegativeButton(negative, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onChannel();
						}
						myDialog.dismiss();
					}
				}).setPositiveButton(positive, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onSure(myDialog);
						}
						myDialog.dismiss();
					}
				}).show();
	}

	public void showDialog(String title, ArrayList<String> data)
	{
		showDialog(Utils.getContext(), title, data, "确定", null);
	}

	public void showDialog(String title, ArrayList<String> data, String positive,
						 final DialogListener listener)
	{
		showDialog(Utils.getContext(), title, data, positive, listener);
	}

	/**
	 * Shows the strings in a list with a single positive button.
	 */
	public void showDialog(Context context, String title, ArrayList<String> data, String positive,
			final DialogListener listener)
	{
		// Here builder() is called in the chain, after the constructor, and show() is a separate
		// statement. The result is the same as in the chained form used by the other methods.
		final AlertDialog dialog = new AlertDialog(context);
		dialog.builder().setListView(data).setTitle(title)
				.setPositiveButton(positive, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onSure(dialog);
						}
						dialog.dismiss();
					}
				});
		dialog.show();
	}


	// 列表展示日志，显示期间 isShowLogList 为 true
	public void showLogList(String title, ArrayList<String> data)
	{

		showLogList(Utils.getContext(), title, data, "确定", null);
	}

	/**
	 * List dialog like showDialog, but it also raises isShowLogList for as long as it is open.
	 */
	public void showLogList(Context context, String title, ArrayList<String> data, String positive,
						final DialogListener listener)
	{
		// Set before the dialog is built, so the flag is already true by the time the list
		// appears.
		isShowLogList = true;
		final AlertDialog dialog = new AlertDialog(context);
		dialog.builder().setListView(data).setTitle(title)
				.setPositiveButton(positive, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (listener != null)
						{
							listener.onSure(dialog);
						}
						dialog.dismiss();
						// Cleared after the dismiss on the positive click. No other path in this
						// class resets the flag.
						isShowLogList = false;
					}
				});
		dialog.show();
	}
}
