/*
 * Static helpers for an Android app: network and installed-package checks, opening a store page or
 * another app, reading device identifiers, runtime permission checks done through reflection,
 * building colored Spanned text from string pairs, shortening large numbers, clipboard copy and a
 * foreground check. The methods share no state. checkPermissions relies on findDeniedPermissions,
 * and the two pair-based Html builders are reached through varargs wrappers. The one instance
 * method handles request code 0, which is the code checkPermissions sends.
 */
package com.branora.game.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.branora.game.MyApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CommonUtil {

	/**
	 * Scans every NetworkInfo the ConnectivityManager reports and returns true as soon as one is
	 * CONNECTED; a missing service or an empty list gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 获得最大最小范围内的随机数
	 * 
	 * @param max
	 * @param min
	 * @return
	 */
	public static int getRandom(int max, int min) {
		// The result includes both ends: with max 5 and min 2, nextInt(4) yields 0 to 3, and
		// adding 2 gives 2 to 5.
		Random random = new Random();

		// Random.nextInt throws IllegalArgumentException unless max is at least min.
		int num = random.nextInt(max - min + 1) + min;

		return num;
	}

	/**
	 * 启动商店查询与评论
	 */
	public static boolean launchAppDetail(Context context, String appPackageName, String marketPackageName) {
		try {
			if (TextUtils.isEmpty(appPackageName))
				return false;
			// The market scheme goes to whichever store app resolves it; a non-empty
			// marketPackageName pins the intent to that one store.
			Uri uri = Uri.parse("market://details?id=" + appPackageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (!TextUtils.isEmpty(marketPackageName))
				intent.setPackage(marketPackageName);
			// NEW_TASK lets a non-Activity context start the activity; if no app handles the
			// intent, the exception is caught and false is returned.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 检测是否安装了某款app
	 */
	public static boolean isApplicationAvilible(Context context, String packagename) {
		// Linear scan of every installed package; packagename must be non-null because equals is
		// called on it.
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (packagename.equals(pn)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 打开应用程序
	 */
	public static void openApplication(Context context,String packagename) {
		Intent intent = new Intent();
		PackageManager pkMag = context.getPackageManager();
		// The Intent created above is replaced by the package's launch intent; the flags bring an
		// existing task of that app forward and clear the activities above the launched one.
		intent = pkMag.getLaunchIntentForPackage(packagename);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		context.startActivity(intent);
	}

	/**
	 * 获取用户IMEI
	 */
	@SuppressLint("MissingPermission")
	public static String getIMEI(Context context) {
		String deviceId = "";

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			// Any exception from getDeviceId, such as a missing permission, is swallowed and the
			// empty string is returned; otherwise the value is passed through as is, which may be
			// null.
			deviceId = tm.getDeviceId();
		} catch (Exception ex) {
		}

		return deviceId;
	}

	/**
	 * 获取安卓ID
	 */
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 获取匿名设备ID
	 */
	public static String getOaid() {
		return MyApplication.getOaid();
	}

	public static void checkPermissions(Context ctx, String... permissions) {
		try {
			// Below API 23, or when the app targets below it, permissions are granted at install
			// time, so nothing is requested.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ctx.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
				return;
			}
			List<String> needPermissions = findDeniedPermissions(ctx, permissions);
			if (null != needPermissions && needPermissions.size() > 0) {
				String[] array = needPermissions.toArray(new String[needPermissions.size()]);
				// Looked up by reflection so that any Context can be passed. Only a context whose
				// class has a public requestPermissions(String[], int), such as an Activity, gets
				// the request; a failed lookup is swallowed. Request code 0 is the one
				// onRequestPermissionsResult checks.
				Method method = ctx.getClass().getMethod("requestPermissions", new Class[] { String[].class, int.class });

				method.invoke(ctx, array, 0);
			}
		} catch (Throwable e) {

		}
	}

	public static List<String> findDeniedPermissions(Context ctx, String[] permissions) {
		List<String> needRequestPermissionList = new ArrayList<String>();
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ctx.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M)) {
			return needRequestPermissionList;
		}
		try {
			for (String perm : permissions) {
				Method checkSelfMethod = ctx.getClass().getMethod("checkSelfPermission", String.class);
				Method shouldShowRequestPermissionRationaleMethod = ctx.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
				// A permission is listed when it is not granted, or when the rationale flag is
				// true; any reflection failure ends the loop and returns what was collected so
				// far.
				if ((Integer) checkSelfMethod.invoke(ctx, perm) != PackageManager.PERMISSION_GRANTED || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(ctx, perm)) {
					needRequestPermissionList.add(perm);
				}
			}
		} catch (Throwable e) {

		}
		return needRequestPermissionList;
	}

	public static boolean verifyPermissions(int[] grantResults) {
		// Verify that each required permission has been granted, otherwise
		// return false.
		for (int result : grantResults) {
			// Returns false at the first denied entry; an empty array yields true.
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 0) {
			verifyPermissions(grantResults);
		}
	}

	public static String getStr(int rid){
		return MyApplication.getInstance().getString(rid);
	}

	public static Spanned getHtmlFromStrs(String... htmlArr) {
		return getHtmlFromStrArray(htmlArr);
	}

	/**
	 * htmlArr holds pairs of text then color, so its length must be even; an empty color adds the
	 * text plain. For example, {"Hi", "", "you", "#ff0000"} builds Hi<font
	 * color='#ff0000'>you</font>.
	 */
	public static Spanned getHtmlFromStrArray(String[] htmlArr) {
		String strHtml = "";
		for (int i = 0; i < htmlArr.length; i=i+2) {
			if (StrUtil.isEmpty(htmlArr[i + 1]))
				strHtml += htmlArr[i];
			else
				strHtml += "<font color='" + htmlArr[i + 1] + "'>" + htmlArr[i] + "</font>";
		}
		
		// Newlines become br tags because Html.fromHtml treats raw newlines as ordinary
		// whitespace.
		strHtml = strHtml.replaceAll("\n", "<br>");
		
		return Html.fromHtml(strHtml);
	}

	public static Spanned getHtmlFromStrReplace(String... htmlArr) {
		// The first element is the template, followed by pairs of target and color. Each target is
		// a regular expression for replaceAll, so regex metacharacters in it change what matches.
		String strHtml = htmlArr[0];
		//字符串快速替换
		for (int i = 1; i < htmlArr.length; i=i+2) {
			strHtml = strHtml.replaceAll(htmlArr[i],"<font color='" + htmlArr[i + 1] + "'><big>" + htmlArr[i] + "</big></font>");
		}

		strHtml = strHtml.replaceAll("\n", "<br>");

		return Html.fromHtml(strHtml);
	}
	
	public static Spanned getToFromStrs(String... htmlArr) {
		return getToFromStrArray(htmlArr);
	}

	/**
	 * Uses the same pair format as getHtmlFromStrArray with the order reversed: color first, then
	 * text. An empty color adds the text plain.
	 */
	public static Spanned getToFromStrArray(String[] htmlArr) {
		String strHtml = "";
		for (int i = 0; i < htmlArr.length; i=i+2) {
			if (StrUtil.isEmpty(htmlArr[i]))
				strHtml += htmlArr[i + 1];
			else
				strHtml += "<font color='" + htmlArr[i] + "'>" + htmlArr[i+1] + "</font>";
		}
		
		strHtml = strHtml.replaceAll("\n", "<br>");
		
		return Html.fromHtml(strHtml);
	}

	public static String formatNumber(Object value) {
		float fValue = 0;
		
		try {
			// A value that does not parse as a float leaves fValue at 0, so the original string is
			// returned unchanged.
			fValue = Float.valueOf(value.toString());
		} catch (Exception e) {
		}
		
		if (fValue > 10000) {
			long wan = (long) (fValue);
            // Values above 10000 are shown in units of 10000 with one truncated decimal. For
            // example, 123456 gives w = 3456 / 1000 = 3, so the result is 12.3万; 120500 gives w =
            // 0, so the result is 12万.
            long w = wan % 10000 / 1000;
            if (w != 0)
                return ""+wan / 10000+"."+w+"万";
            else
                return ""+wan / 10000+"万";
		} else {
			return value.toString();
		}
	}
	
	public static String encodeData(String data) {
		if(data == null)return null;
		// Encodes with the platform default charset and decodes back with the same charset.
		return new String(data.getBytes());
	}
	
	@SuppressWarnings("deprecation")
	public static void Copy(Context context,String data) {
		if (context == null){
			return;
		}
		
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses the deprecated text-only ClipboardManager.setText rather than a ClipData.
		cmb.setText(data);
	}

	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
		// Looks only at the top activity of the most recent task and compares its package with a
		// fixed package name.
		ComponentName cn = rti.get(0).topActivity;
		String currentActivtyName = cn.getPackageName();
		if (!TextUtils.isEmpty(currentActivtyName) && currentActivtyName.equals("com.simpleyi.app.ccxz")) {
			return true;
		} else{
			return false;
		}
	}

	public static String[] ListToStrArray(List<String> list){
		if (list != null && list.size() > 0){
			// A null or empty list gives null, not an empty array.
			return list.toArray(new String[list.size()]);
		}else
			return null;
	}

}
