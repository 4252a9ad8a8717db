/*
 * Edits the signed-in user's profile, starting from a UserBaseInfo passed in the intent. Taps on
 * the nickname and signature open an editor with request codes 0 and 1, and the edited text comes
 * back in onActivityResult. A visibility radio sends setType to the server at once. The avatar
 * opens a bottom popup, stored in photoMenu, that offers a classical icon (code 2), the camera or
 * the album. Album (10) and camera (11) results go to a crop step, whose result (12) is
 * compressed, shown and uploaded. Server replies for the icon and base-info requests come back
 * through onResponse, keyed by request code.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.UserBaseInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.CameraUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.image.CircleImageView;

import java.io.File;
import java.util.HashMap;

/**
 * 编辑资料
 */
public class EditInfoActivity extends BaseActivity 
{
	@ViewInject(R.id.person_info_nickname_edt)	 	// 昵称
	private TextView nicknameText ;
	@ViewInject(R.id.person_info_sign_edt) 			// 签名
	private TextView signText;
	@ViewInject(R.id.edit_info_ll)
	private LinearLayout rootLayout;
	@ViewInject(R.id.Personal_icon_iv)
	private CircleImageView avatarView;
	
	/** 谁可以看 */
	@ViewInject(R.id.everyone_can_seen_rbtn)		// 谁可以看   -- 全部可见
	private RadioButton everyoneVisibleRadio;
	@ViewInject(R.id.friends_can_seen_rbtn)			// 谁可以看   -- 朋友可见
	private RadioButton friendsVisibleRadio;
	@ViewInject(R.id.everyone_can_not_seen_rbtn)	// 谁可以看   -- 全部隐藏
	private RadioButton hiddenRadio;
	
	/** 图片加载类 */
	private BitmapUtils bitmapUtils;
	
	/** 个人信息 */
	private UserBaseInfo userInfo = null;
	
	/** 头像的名称 */
	private String iconName = "user_photo_ic";
	
	/** 头像菜单 */
	private PopupWindow photoMenu;
	
	/** 相机照片处理工具类 */
	private CameraUtils cameraUtils = null;
	
	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// bitmapUtils must exist before fillUserInfo runs, because that method loads the header
		// image through it.
		bitmapUtils = ImageUtils.getBitmapUtils(mContext, R.drawable.ic_photo_default_circle);
		mTitleMiddleTv.setText(getString(R.string.update_Personal_info));
		mTitleRightbtn.setVisibility(View.INVISIBLE);
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// The right button's text is set even though the button is hidden two lines above.
		mTitleRightbtn.setText(getString(R.string.complete));
		if (getIntent()!=null){
			// If the extra is missing, userInfo stays null and the fields keep their layout
			// defaults.
			userInfo = (UserBaseInfo) getIntent().getSerializableExtra("UserBaseInfo");
		}
		if (userInfo != null)
		{
			fillUserInfo();
		}
	}
	
	/** 通过网络设置个人信息 */
	private void updatePersonInfo(String sex,String address,String visibility)
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Every caller here passes empty strings for sex and address and changes only setType.
		map.put("instId", Settings.InstId); 			//营业部代码
		// The application's user info must be non-null here; this screen does not check it.
		map.put("userID", mApplication.getUserInfo().getUserID());  //用户代码
		map.put("sex", sex);							 //性别
		map.put("address", address);							//地址
		map.put("setType", visibility);					//谁可以看    1-全部可见，2-朋友可见，3-全部隐藏
		map.put("cacheLevel", "2");					//缓存级别
		// The reply arrives in onResponse under Settings.mSetPersonBaseInfoCode.
		PackageManager.getInstance().SendPackage(EditInfoActivity.this, false, this, Settings.mSetPersonBaseInfoCode, map);
	}
	
	/** 上传头像到服务器 */
	private void uploadIcon()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("customerID", mApplication.getUserInfo().getUserID()); // 客户编号
		// iconName holds "user_photo_ic" until a classical-icon result replaces it, so by default
		// "user_photo_ic.png" is sent.
		map.put("property", iconName+".png");
		PackageManager.getInstance().SendPackage(EditInfoActivity.this, false, this,
				 Settings.mPersonalIconCode, map);
	}
	
	/**
	 * 为各种资料赋值
	 */
	private void fillUserInfo() 
	{
		nicknameText.setText(TTObject.getString(userInfo.getNickName()));
		signText.setText(TTObject.getString(userInfo.getSignature()));
		bitmapUtils.display(avatarView, TTObject.getString(userInfo.getHeaderimg()));
		// setType "1", "2" and "3" check the matching radio. Any other value leaves all three as
		// the layout sets them.
		if ("1".equals(TTObject.getString(userInfo.getSetType())))
		{
			everyoneVisibleRadio.setChecked(true);
		}else if ("2".equals(TTObject.getString(userInfo.getSetType())))
		{
			friendsVisibleRadio.setChecked(true);
		}else if ("3".equals(TTObject.getString(userInfo.getSetType())))
		{
			hiddenRadio.setChecked(true);
		}
	}
	
	/**
	 * 选择头像从什么地方获得
	 * @return 
	 */
	private PopupWindow showPhotoMenu(){
		View menuView = LayoutInflater.from(mContext).inflate(R.layout.person_photo_menu_layout, null);
		PopupWindow ppw = new PopupWindow(menuView);
		TextView classicalIconText = (TextView) menuView.findViewById(R.id.ImageFromClassicalIcon_tv); 	// 经典图像
		TextView cameraText = (TextView) menuView.findViewById(R.id.ImageFromCamera_tv);			  		// 相机
		TextView albumText = (TextView) menuView.findViewById(R.id.ImageFromAlbum_tv);    					// 相册
		TextView cancelText = (TextView) menuView.findViewById(R.id.cancel_tv);								// 取消
		
		classicalIconText.setOnClickListener(this);
		cameraText.setOnClickListener(this);
		albumText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		ppw.setFocusable(true);
		// The transparent background and focusability let the popup take focus and key events
		// while it is shown.
		ppw.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
		ppw.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		ppw.setOnDismissListener(new PhotoMenuDismissListener(this));
		ppw.setWidth(AppUtils.getScreenWidth(EditInfoActivity.this));
		ppw.setAnimationStyle(R.style.MessageCenterMoreOperatePpw);
		ppw.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
		// The activity window is dimmed to 60% alpha while the menu is open.
		ViewUtils.backgroundAlpha(mContext, 0.6f);
		return ppw;
	}
	
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	 {

		String messages = "";
		// A cancelled result returns here, so no cancelled camera, album or crop flow goes on.
		if(resultCode == RESULT_CANCELED){
			return;
		}
		if(resultCode == RESULT_OK){
			
			// Codes 0, 1 and 2 are handled only on RESULT_OK. The 10 to 12 branches below run for
			// any result code except RESULT_CANCELED.
			if(requestCode == 0){
				messages = intent.getStringExtra("Messages");
				nicknameText.setText(messages);
			}else if(requestCode == 1){
				messages = intent.getStringExtra("Messages");
				signText.setText(messages);
			}else if(requestCode == 2){
				int icon = intent.getIntExtra("icon", R.drawable.user_photo_ic);
				// iconName is updated before uploadIcon, so the request carries the newly chosen
				// icon's name.
				iconName = intent.getStringExtra("Iconname");
				avatarView.setImageResource(icon);
				uploadIcon();
			}
		}
		
		if(requestCode == 10)                                             //从相册返回的数据  
		{  
			cameraUtils.startPhotoZoom(this,intent.getData());
		}else if(requestCode == 11)                                         //从相机返回的数据 
		{  
			// The camera photo is read back from a fixed file at the external storage root.
			// degreeImage processes that path before the file is handed to the crop step.
			File temp =new File(Environment.getExternalStorageDirectory()+"/toutou.png");
			String path = temp.getPath();
			cameraUtils.degreeImage(path);
			cameraUtils.startPhotoZoom(this,Uri.fromFile(temp));                   //用户点击了从照相机获取  
		}else if(requestCode == 12)
		{  
			Bundle extras = intent.getExtras();
			if (extras != null) 
			{  
				try
				{
					//获取到裁剪后的图像  
					Bitmap photo = extras.getParcelable("data");
					// The compressed bitmap is shown even if it is null, but it is uploaded only
					// when it is non-null. The temporary file is deleted first either way.
					Bitmap bitmap = cameraUtils.comp(photo);
					cameraUtils.deleteFile();
					avatarView.setImageBitmap(bitmap);
					if (bitmap != null) {    
						HttpUtils.uploadPersonPhoto(mContext, true, mApplication.getUserInfo().getUserID(), ImageUtils.fileToSpecialByteArray(bitmap), "png",
								new PhotoUploadCallback(this));       //调用上传图片通讯
					}   
				}catch(Exception e)
				{
					// Any exception in compressing, deleting or starting the upload ends in this
					// one toast.
					showToast(getString(R.string.new_camera));
				}
			}  
		}
	}
	
	 @Override
	@OnClick({2131493104, 2131493127, 2131493240, 2131493241, 2131493239, 2131493490, 2131493657, 2131493658,
		2131493238, 2131493243, 2131493244, 2131493245})
	public void onClick(View v) {
		// Ids listed in the annotation that have no case below only reach super.onClick.
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
			case R.id.title_left_ibtn: 								 		  		  //返回
				this.finish();
				break;
			case R.id.Personal_icon_iv:   							 		  		  //个人头像
				// The popup is kept so that cancel and the three picker entries can dismiss it.
				photoMenu=showPhotoMenu();                                    		  //弹出个人头像菜单  
				break;
				
			case R.id.person_info_nickname_edt:                                       //修改昵称
				 intent = new Intent(mContext, UpdatePersonalBaseInfo.class);
                 // The type and request code are both 0 here and 1 for the signature. The current
                 // text goes out under "Messages", and the edited text comes back under the same
                 // key.
                 intent.putExtra("UpdateBaseInfoType", 0);							  // 昵称
                 intent.putExtra("Messages", nicknameText.getText().toString());
                 startActivityForResult(intent, 0);
				break;
			case R.id.person_info_sign_edt:                                           //修改签名
				 intent = new Intent(mContext, UpdatePersonalBaseInfo.class);
                 intent.putExtra("UpdateBaseInfoType", 1);                             // 签名
                 intent.putExtra("Messages", signText.getText().toString());
                 startActivityForResult(intent, 1);
				break;
			case R.id.everyone_can_seen_rbtn:	
				// The radio's checked state changes locally when tapped, before the server
				// replies.
				updatePersonInfo("", "", "1");
				break;
			case R.id.friends_can_seen_rbtn:	
				updatePersonInfo("", "", "2");
				break;
			case R.id.everyone_can_not_seen_rbtn:
				updatePersonInfo("", "", "3");
				break;
				
			case R.id.cancel_tv:                                                      //取消
				photoMenu.dismiss();
				break;
			
			case R.id.ImageFromClassicalIcon_tv:
				intent = new Intent(mContext,ClassicalPersonIconActivity.class);
				// The icon picker is started before the menu is dismissed; its result returns
				// under code 2.
				startActivityForResult(intent, 2);		 			      			  //启动经典头像界面  
				photoMenu.dismiss();
				break;
			case R.id.ImageFromCamera_tv:
				cameraUtils.getImageFromCamera(this);								  //启动Android 相机
				photoMenu.dismiss();
			    break;
			case R.id.ImageFromAlbum_tv:
				cameraUtils.getImageFromAlbum(this);								  //启动获取相册程序
				photoMenu.dismiss();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_info_activity);
		DataBaseUtils.saveOperateTrackItem(EditInfoActivity.this, "A0060");
		// cameraUtils is created here, before any click or activity result can use it.
		cameraUtils = new CameraUtils();
		initData();
	}
	
	@Override
	public void onResponse(String requestCode, String responseCode,
			String responseBody) {
		// The base class sees each reply first, and then this method checks the request code.
		super.onResponse(requestCode, responseCode, responseBody);
		// The icon and base-info responses toast their message only when judgeErrorToObj
		// returns true.
		if (requestCode.equals(Settings.mPersonalIconCode))
		{
			if (JacksonUtils.judgeErrorToObj(mContext, responseCode, responseBody, true)){
				ResponseBody result =  JSON.parseObject(responseBody,
						ResponseBody.class);
				showToast(result.getErrorMessage());
			}
			
		}else if (requestCode.equals(Settings.mSetPersonBaseInfoCode))
		{
			if (JacksonUtils.judgeErrorToObj(mContext, responseCode, responseBody, true)){
				ResponseBody result =  JSON.parseObject(responseBody,
						ResponseBody.class);
				showToast(result.getErrorMessage());
			}
		}
	}

}
