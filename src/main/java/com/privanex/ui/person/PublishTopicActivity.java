/*
 * Lets the user write and publish a topic or a journal entry, with an emoticon keyboard bar
 * attached to the text field. The bar's own chat input, send view and input view are hidden, and
 * the page's topicEdit is handed to the bar in their place. The "topicType" intent extra selects
 * the title and hint wording, and also which HttpUtils call publishes the text. Typing is tracked
 * by TopicTextWatcher, and the counter starts at the configured maximum length.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.constant.DynamicType;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.HttpUtils;
import com.privanex.widget.EmoticonsKeyBoardBar;
import com.dorvevan.emotion.keyboard.view.EmoticonsEditText;

/**
 * 发布话题
 */
public class PublishTopicActivity extends BaseActivity  {
	
	@ViewInject(R.id.publish_topic_edt) private EmoticonsEditText topicEdit;//话题内容
	
	@ViewInject(R.id.publish_topic_count_words_count_tv) TextView countWordsTv;//字数
	
	/**
	 * Taken from the intent. A null value gets the topic wording and is sent with the general
	 * publish call.
	 */
	private String topicType = null;
	@ViewInject(R.id.product_review_keyboardlayout) EmoticonsKeyBoardBar keyBoardBar;
	private EditText chatEdit;
	
	@ViewInject(R.id.brow) private ImageView browButton;
	
	/**
	 * The bar's built-in views are hidden before topicEdit is handed to it, so only the page's own
	 * field is visible. The hint is then set through the bar after that swap.
	 */
	private void setupViews(){
		chatEdit = keyBoardBar.getEt_chat();
		keyBoardBar.getInputView().setVisibility(View.GONE);
		chatEdit.setVisibility(View.GONE);
		keyBoardBar.getSendView().setVisibility(View.GONE);
		keyBoardBar.setEt_chat(topicEdit);
		keyBoardBar.setBuilder(EmoticonsUtils.getBuilder(mContext));
		keyBoardBar.setNeedCancel(false);
		keyBoardBar.getEt_chat().setHint(R.string.please_input_review_info);
		
		browButton.setOnClickListener(new FaceButtonClickListener(this));
		
		
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		mTitleRightbtn.setVisibility(View.VISIBLE);
		mTitleRightbtn.setText(getString(R.string.complete));
		
		if (getIntent()!=null) {
			topicType = getIntent().getStringExtra("topicType");
		}
		
		// person_page selects the journal title and hint; every other value, including null, gets
		// the topic wording.
		mTitleMiddleTv.setText(topicType!=null&&topicType.equals(DynamicType.person_page.getValue()) ?getString(R.string.publish_Journal) : getString(R.string.publish_topic));
		
		topicEdit.setHint(topicType!=null&&topicType.equals(DynamicType.person_page.getValue()) ? getString(R.string.please_input_topic_Journal): getString(R.string.please_input_topic_content));
		
		// The remaining-words text starts at the full R.integer.length_max_topic count, before
		// anything has been typed.
		countWordsTv.setText((String.format(getString(R.string.input_text_remaining_words_count), getResources().getInteger(R.integer.length_max_topic))));
			
		topicEdit.addTextChangedListener(new TopicTextWatcher(this));
	
	}
	
	@Override
	@OnClick({ R.id.title_left_ibtn,R.id.title_right_btn}) 
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.title_right_btn:
			// Empty text only shows a toast. union_square sends through the square publish call,
			// and every other type uses sendTopicPubInfo with four empty strings and "2".
			String content = topicEdit.getText().toString();
			if (TextUtils.isEmpty(content)) {
				showToast(getString(R.string.please_input_topic_content));
				break;
			}
			if (DynamicType.union_square.getValue().equals(topicType)) {
				HttpUtils.sendTopicPubInfoInSquare(mContext, mApplication.getUserInfo().getUserID(), content, topicType, new PublishSuccessClickListener(this));
			}else {
			HttpUtils.sendTopicPubInfo(mContext, mApplication.getUserInfo().getUserID(), content, topicType, "", "", "", "", "2", new TopicPublishCallback(this));
			}
		default:
			break;
		}
	}
	
	
	/**
	 * setupViews reads the bar and the text field from this layout, so it has to run after
	 * setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_topic_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0057");
		setupViews();
	}

}
