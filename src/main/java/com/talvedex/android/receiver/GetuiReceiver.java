/*
 * Handles broadcasts from the Getui push SDK, branching on the integer "action" extra. For payload
 * messages it first sends a receipt through PushManager, then parses the payload as JSON into a
 * RotateImagesBean. By that bean's category it builds an intent for one of three detail screens
 * and posts it as a notification. The other actions only read or log the client ID, the online
 * state or a tag-setting result. Every notification posted here uses id 0, so each new one
 * replaces the last.
 */
package com.talvedex.android.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.RotateImagesBean;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.KuaiBoPushActivity;
import com.talvedex.android.ui.activity.PushNewsActivity;
import com.talvedex.android.ui.activity.SofaContentActivity;
import com.talvedex.android.utils.GsonUtils;

public class GetuiReceiver extends BroadcastReceiver {
	public static StringBuilder logBuffer = new StringBuilder();
	
    /**
     * Assigned from DemoApplication's static getter just before each notify call; it is not set
     * anywhere else in this class.
     */
    public NotificationManager notificationManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The bundle is read without a null check, so the incoming intent must carry extras.
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        // Action codes come from the SDK; an unlisted code reaches default and does nothing.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");

                // taskid and messageid identify the delivered message for the receipt sent just
                // below.
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                // The receipt result only reaches standard output; a failed receipt does not stop
                // the payload from being handled.
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                // A null payload skips parsing and notification, but the receipt above has already
                // been sent.
                if (payload != null) {
                	
                	// The bytes are turned into text with the platform default charset, UTF-8 on
                	// Android, before GsonUtils parses them.
                	RotateImagesBean data = GsonUtils
							.fromJson(new String(payload),
									RotateImagesBean.class);
					// Category "1" targets KuaiBoPushActivity, "2" PushNewsActivity and "3"
					// SofaContentActivity; a null bean or any other category posts nothing. The
					// literal comes first in each comparison, so a null category just fails the
					// test.
					if (data != null && "1".equals(data.getRotateImageCategory())) {
						// Article fields are copied into a PushBean, which KuaiBoPushActivity
						// receives under the "KuaiboMsgsBean" extra; the article title fills both
						// file title and file content.
						PushBean mKuaiboMsgsBean = new PushBean();
						mKuaiboMsgsBean.setClickCount(data.getClickCount());
						mKuaiboMsgsBean.setFileExpandCode(data.getArticleCode());
						mKuaiboMsgsBean.setFileContent(data.getArticleTitle());
						mKuaiboMsgsBean.setCreateTime(data.getPublishTime());
						mKuaiboMsgsBean.setFileTitle(data.getArticleTitle());
						mKuaiboMsgsBean.setHtmlUrl(data.getHtmlUrl());
						
						// NEW_TASK is required to start an activity from a non-activity context;
						// CLEAR_TASK then clears that task's existing activities before the screen
						// opens.
						Intent in = new Intent(context.getApplicationContext(), KuaiBoPushActivity.class);
						in.setFlags( Intent. FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
							);
						
						in.putExtra("KuaiboMsgsBean", mKuaiboMsgsBean);
						// The same tag value 2 is set in all three branches.
						in.putExtra("tag", 2);

						// 构建一个Notification
						DemoApplication.getInstance();
						notificationManager = DemoApplication
								.getNotificationManager();

						// Icons, ticker and title are the same in all three branches; only the
						// content text and the wrapped intent differ.
						NotificationCompat.Builder builder = new NotificationCompat.Builder(
									context)
									.setLargeIcon(
											BitmapFactory
													.decodeResource(
															context.getResources(),
															R.drawable.icon_notify))
									.setSmallIcon(R.drawable.icon_notify_s)
									.setTicker("平安校园")
									.setContentTitle("平安校园")
									.setContentText(mKuaiboMsgsBean.getFileTitle())
									.setDefaults(Notification.DEFAULT_ALL)// 向通知添加声音、闪灯和振动效果
									.setAutoCancel(true)
									.setContentIntent(
											PendingIntent.getActivity(context, 0,
													in, PendingIntent.FLAG_UPDATE_CURRENT));
						// Request code 0 with FLAG_UPDATE_CURRENT means a later notification for
						// the same activity reuses the existing PendingIntent, with its extras
						// overwritten by the newest message's.
						Notification notification = builder.build();
						// 将此通知放到通知栏的"Ongoing"即"正在运行"组中
						notification.flags |= Notification.FLAG_ONGOING_EVENT;
						// FLAG_ONGOING_EVENT keeps the entry from being swiped away, while
						// auto-cancel removes it when tapped; id 0 replaces any earlier
						// notification this app posted with id 0.
						notificationManager.notify(0, notification);
					} else if (data != null && "2".equals(data.getRotateImageCategory())) {
						
						// This branch sends the raw fields as separate extras instead of a bean,
						// and builds the intent from the receiver's context rather than the
						// application context.
						Intent in = new Intent(context, PushNewsActivity.class);
						in.setFlags( Intent. FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
							);
						
						in.putExtra("NEWS", data.getHtmlUrl());
						in.putExtra("CODE", data.getArticleCode());
						in.putExtra("TITLE", data.getArticleTitle());
						in.putExtra("clickCount", data.getClickCount());
						in.putExtra("praiseCount", data.getPraiseCount());
						in.putExtra("tag", 2);

						// 构建一个Notification
						DemoApplication.getInstance();
						notificationManager = DemoApplication
								.getNotificationManager();

						NotificationCompat.Builder builder = new NotificationCompat.Builder(
									context)
									.setLargeIcon(
											BitmapFactory
													.decodeResource(
															context.getResources(),
															R.drawable.icon_notify))
									.setSmallIcon(R.drawable.icon_notify_s)
									.setTicker("平安校园")
									.setContentTitle("平安校园")
									.setContentText(data.getArticleTitle())
									.setDefaults(Notification.DEFAULT_ALL)// 向通知添加声音、闪灯和振动效果
									.setAutoCancel(true)
									.setContentIntent(
											PendingIntent.getActivity(context, 0,
													in, PendingIntent.FLAG_UPDATE_CURRENT));
						Notification notification = builder.build();
						// 将此通知放到通知栏的"Ongoing"即"正在运行"组中
						notification.flags |= Notification.FLAG_ONGOING_EVENT;
						notificationManager.notify(0, notification);
					} else if (data != null && "3".equals(data.getRotateImageCategory())) {
						
						// Category 3 also copies author, counts and creator code into a SofaBean,
						// which is sent whole under the "SOFA" extra.
						SofaBean mSofaBean = new SofaBean();
						mSofaBean.setArticleTitle(data.getArticleTitle());
						mSofaBean.setArticleCode(data.getArticleCode());
						mSofaBean.setAuthor(data.getAuthor());
						mSofaBean.setHtmlUrl(data.getHtmlUrl());
						mSofaBean.setPraiseCount(data.getPraiseCount());
						mSofaBean.setClickCount(data.getClickCount());
						mSofaBean.setCreatorCode(data.getCreatorCode());
						
						Intent sofaIntent = new Intent(context, SofaContentActivity.class);
						sofaIntent.setFlags( Intent. FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
								);
						sofaIntent.putExtra("SOFA", mSofaBean);
						sofaIntent.putExtra("tag", 2);

						// 构建一个Notification
						DemoApplication.getInstance();
						notificationManager = DemoApplication
								.getNotificationManager();

						NotificationCompat.Builder builder = new NotificationCompat.Builder(
									context)
									.setLargeIcon(
											BitmapFactory
													.decodeResource(
															context.getResources(),
															R.drawable.icon_notify))
									.setSmallIcon(R.drawable.icon_notify_s)
									.setTicker("平安校园")
									.setContentTitle("平安校园")
									.setContentText(mSofaBean.getArticleTitle())
									.setDefaults(Notification.DEFAULT_ALL)// 向通知添加声音、闪灯和振动效果
									.setAutoCancel(true)
									.setContentIntent(
											PendingIntent.getActivity(context, 0,
													sofaIntent, PendingIntent.FLAG_UPDATE_CURRENT));
						Notification notification = builder.build();
						// 将此通知放到通知栏的"Ongoing"即"正在运行"组中
						notification.flags |= Notification.FLAG_ONGOING_EVENT;
						notificationManager.notify(0, notification);
						
					}
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                bundle.getString("clientid");
                break;

            case 10007:
                // 获取SDK服务连接状态
                boolean online = bundle.getBoolean("onlineState");
                // The online state is only logged.
                Log.d("GetuiSdkDemo", "online = " + online);
                break;

            case 10009:
                // sn and code report the outcome of an earlier tag-setting request.
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");

                // The default text covers any code not listed below, so the switch only has to
                // override it.
                String text = "设置标签失败, 未知异常";
                // code must parse as a decimal integer; Integer.valueOf throws
                // NumberFormatException for null or non-numeric text, and that exception
                // propagates out of onReceive.
                switch (Integer.valueOf(code)) {
                    case 0:
                        text = "设置标签成功";
                        break;
                    case 20001:
                        text = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;
                    case 20002:
                        text = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;
                    case 20003:
                        text = "设置标签失败, 标签重复";
                        break;
                    case 20004:
                        text = "设置标签失败, 服务未初始化成功";
                        break;
                    case 20005:
                        text = "设置标签失败, 未知异常";
                        break;
                    case 20006:
                        text = "设置标签失败, tag 为空";
                        break;
                    case 20008:
                        text = "还未登录成功";
                        break;
                    case 20009:
                        text = "该应用已经在黑名单中,请联系售后支持!";
                        break;
                    case 20010:
                        text = "已存 tag 超过限制";
                        break;
                    default:
                        break;
                }

                // Both the raw code and the chosen message text are logged; nothing else is told
                // of the result.
                Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code);
                Log.d("GetuiSdkDemo", "settag result sn = " + text);
                break;

            default:
                break;
        }
    }

}
