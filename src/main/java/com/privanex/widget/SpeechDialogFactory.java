/*
 * Builds full-width dialogs anchored to the bottom of the screen from inflated layouts. create
 * wires five rows of the service layout to one click listener. showRecognizerDialog starts
 * listening on the shared speech recognizer and passes the dialog, its views, a Handler and a
 * Toast to SpeechListener along with the caller's listener. Both methods return a dialog that is
 * already showing, so callers only need to dismiss it.
 */
package com.privanex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.privanex.R;

/**
 * 底部弹出的对话框：联系客服对话框，以及语音识别对话框
 */
public class SpeechDialogFactory {

	/**
	 * 创建并显示联系客服对话框（三个 QQ 客服、客服电话、取消），各项点击交给 listener
	 */
	public static Dialog create(Activity activity, View.OnClickListener listener) {
		View view = LayoutInflater.from(activity).inflate(R.layout.service_dialog, null);
		// All five views share one listener, so it must tell them apart by view id, tvCancel
		// included.
		view.findViewById(R.id.llService1).setOnClickListener(listener);
		view.findViewById(R.id.llService2).setOnClickListener(listener);
		view.findViewById(R.id.llService3).setOnClickListener(listener);
		view.findViewById(R.id.llService4).setOnClickListener(listener);
		view.findViewById(R.id.tvCancel).setOnClickListener(listener);
		Dialog dialog = createBottomDialog(activity, view);
		dialog.show();
		return dialog;
	}

	/**
	 * 显示语音识别对话框并开始听写（识别器须已由 SpeechRecognizer.createRecognizer 创建），结果与错误交给 listener
	 */
	public static Dialog showRecognizerDialog(Context context, RecognizerDialogListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.speech_recognizer_dialog, null);
		View listeningView = view.findViewById(R.id.speech_listening_layout);
		View errorLayout = view.findViewById(R.id.speech_error_layout);
		TextView errorText = (TextView) view.findViewById(R.id.speech_error_tv);
		TextView errorCodeText = (TextView) view.findViewById(R.id.speech_error_code_tv);
		// The dialog is shown before listening starts.
		Dialog dialog = createBottomDialog(context, view);
		dialog.show();
		// The Toast is created with empty text and not shown here, only handed on. new Handler()
		// binds to the calling thread's Looper, so this must run on a thread that has one,
		// normally the main thread.
		Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		// 出错时隐藏聆听提示、显示错误信息
		SpeechRecognizer.getRecognizer().startListening(new SpeechListener(listener, listeningView, errorLayout, dialog, new Handler(),
				toast, errorText, errorCodeText, view));
		return dialog;
	}

	private static Dialog createBottomDialog(Context context, View view) {
		Dialog dialog = new Dialog(context);
		// The no-title feature must be requested before setContentView, otherwise the window
		// throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Set after the content so the window spans the full width at the bottom instead of the
		// default dialog width.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		return dialog;
	}
}
