/*
 * Input bar made of a text field, a face button, a send button and a function area whose children
 * are switched by index. keyboardState, mContext, showAutoView and hideAutoView come from
 * AutoHeightLayout. The constructor inflates the layout and initViews wires the listeners. The
 * face button, touches, focus and the back key move between the soft keyboard and the function
 * area, and keyboard pop, close and back-key hides report keyboardState and a height to the
 * TextImageCallback. Typing flips the send label between cancel and comment, and tapping send
 * hands the text to the callback.
 */
package com.privanex.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.util.LogUtils;
import com.dorvevan.emotion.keyboard.utils.EmoticonsBuilder;
import com.dorvevan.emotion.keyboard.utils.KeyboardUtils;
import com.dorvevan.emotion.keyboard.view.AutoHeightLayout;
import com.dorvevan.emotion.keyboard.view.EmoticonsEditText;
import com.dorvevan.emotion.keyboard.view.EmoticonsIndicatorView;
import com.dorvevan.emotion.keyboard.view.EmoticonsPageView;
import com.dorvevan.emotion.keyboard.view.EmoticonsToolBarView;
import com.dorvevan.emotion.keyboard.view.SoftKeyboardListener;

public class EmoticonsKeyBoardBar extends AutoHeightLayout implements View.OnClickListener, SoftKeyboardListener {
    /**
     * MODE_TEXT and MODE_EMOTICON serve as child indices into funcLayout for showFuncPage: 0 shows
     * the first child and 1 shows the second.
     */
    public static int MODE_TEXT = 0;
    public static int MODE_EMOTICON = 1;
    /**
     * Holds the index of the function child last made visible. It stays -1 until showFuncPage gets
     * an in-range index.
     */
    public int currentPage = -1;
    /**
     * True while the send button reads cancel (the text is empty) and false while it reads
     * comment.
     */
    boolean needCancel = true;
    
    private RelativeLayout inputView;//文本输入layout
    
    EmoticonsPageView pageView;
    EmoticonsIndicatorView indicatorView;
    EmoticonsToolBarView toolBarView;
    EmoticonsEditText editText;
    ImageView faceButton;
    TextView sendView;

    TextImageCallback actionListener;
    private LinearLayout funcLayout;

    public EmoticonsKeyBoardBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_keyboardbar, this);
        initViews();
    }

    private void initViews() {
        pageView = (EmoticonsPageView) findViewById(R.id.view_epv);
        indicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        toolBarView = (EmoticonsToolBarView) findViewById(R.id.view_etv);
        inputView=(RelativeLayout) findViewById(R.id.rl_input);
        funcLayout=(LinearLayout) findViewById(R.id.ly_foot_func);
        faceButton = (ImageView) findViewById(R.id.btn_face);
        sendView = (TextView) findViewById(R.id.btn_send);
        editText = (EmoticonsEditText) findViewById(R.id.et_chat);

        // Registers funcLayout as the area that showAutoView and hideAutoView control.
        setAutoHeightLayoutView(funcLayout);

        faceButton.setOnClickListener(this);
        sendView.setOnClickListener(this);
	    // Starts with the cancel label because the field starts empty; CommentTextWatcher keeps
	    // the label up to date after that.
	    sendView.setText(getResources().getString(R.string.cancel));

        pageView.setOnIndicatorListener(new IndicatorListener());
        pageView.setIViewListener(new EmoticonActionListener());
        toolBarView.setOnToolBarItemClickListener(new PageSelectListener());
        editText.setOnTouchListener(new EditTouchListener());
        editText.setOnFocusChangeListener(new EditFocusListener());
        editText.setOnSizeChangedListener(new DelayedRefreshListener());
        editText.addTextChangedListener(new CommentTextWatcher());
    }

    /**
     * Both focus flags are set before requestFocus, which only succeeds on a focusable view.
     */
    final void setEditableState(boolean isEditable) {

        if (isEditable) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }
    
    /**
     * bar中的插件内容栏的切换显示
     */
    public void showFuncPage(int page){
        int childCount=funcLayout.getChildCount();
        // An out-of-range page leaves every child's visibility as it was, but the selection sync
        // below still runs.
        if(page<childCount){
            for(int i=0;i<childCount;i++){
                if(i==page){
                	funcLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    currentPage = i;
                }else{
                	funcLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
        // Posted so the page view picks up the toolbar's selection on a later message-loop pass,
        // after the visibility changes.
        post(new Runnable() {
            @Override
            public void run() {
                pageView.setCurrentPageSelect(toolBarView.getCurrentToolBarSelect());
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	LogUtils.log("event= "+event.getKeyCode());
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed only while the function area is shown. It then hides the area,
                // resets the face icon and reports height -1; otherwise the event goes to default
                // dispatch.
                if (funcLayout != null && funcLayout.isShown()) {
                	LogUtils.log("onClick 2222222");
                    hideAutoView();
                    faceButton.setImageResource(R.drawable.icon_face_nomal);
                    if(actionListener!=null){
                    	actionListener.onRangeSelected(keyboardState,-1);
    	    	    }
                    return true;
                }else {
                    return super.dispatchKeyEvent(event);
                }
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_face:
                // In state 102 the face button hides the area and clears the page and toolbar
                // selections with -1 on the next loop. In any other state it shows child 0 and the
                // area and closes the soft keyboard.
                if (keyboardState == 102) {
                	LogUtils.log("onClick 0000000");
                	hideAutoView();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            pageView.setCurrentPageSelect(-1);
                            toolBarView.setToolBtnSelect(-1);
                        }
                    });
                }else {
                	showFuncPage(MODE_TEXT);
                    showAutoView();
                    KeyboardUtils.closeSoftKeyboard(mContext);
                }
                break;
            case R.id.btn_send:
            	// Without a listener a send tap does nothing. With one, the bar hides the area,
            	// closes the keyboard, then passes the current text and the send view.
            	if(actionListener!=null){
                	LogUtils.log("onClick 1111111");
                	hideAutoView();
                    KeyboardUtils.closeSoftKeyboard(mContext);
                    actionListener.onTextLoaded(editText.getText().toString(),sendView);
    	    	}
                break;
        }
    }
    
    @Override
    public void onSoftKeyboardPop(int height) {
        super.onSoftKeyboardPop(height);
        if(actionListener!=null){
	    	// Reports the state and the height after the superclass has handled the pop;
	    	// onSoftKeyboardClose does the same when the keyboard closes.
	    	actionListener.onRangeSelected(keyboardState,height);
	    }
    }
    
    @Override
    public void onSoftKeyboardClose(int height) {
        super.onSoftKeyboardClose(height);
        if(actionListener!=null){
	    	actionListener.onRangeSelected(keyboardState,height);
	    }
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
    }

    class IndicatorListener implements com.dorvevan.emotion.keyboard.view.EmoticonsPageView.OnIndicatorListener {

        @Override
        public void OnIndicatorUpdate(int count, int index) {
            
        }
    }

    class PageSelectListener implements com.dorvevan.emotion.keyboard.view.EmoticonsToolBarView.OnToolBarItemClickListener {

        @Override
        public void onToolBarItemClick(final int position) {
            // Shows child 1 of funcLayout, then selects the tapped toolbar position as the page
            // index on the next loop.
            showFuncPage(MODE_EMOTICON);
            post(new Runnable() {
                @Override
                public void run() {
                    pageView.setCurrentPageSelect(position);
                }
            });
        }
    }

    class EmoticonActionListener implements com.dorvevan.emotion.keyboard.view.EmoticonsPageView.EmotionsPageViewListener {
        @Override
        public void emotionSelected(com.dorvevan.emotion.keyboard.bean.EmotionEntry emotionItem) {
            // Insertion exceptions are printed and swallowed, so one failing entry does not stop
            // later input.
            try {
                KeyboardUtils.input(editText, emotionItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void emotionDeleted() {
            KeyboardUtils.delete(editText);
        }
    }

    class EditTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On touch-down the field becomes editable and child 0 is shown; in state 102 the area
            // is hidden again and the selections are cleared. Returning false lets the EditText
            // handle the touch as well.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
            	showAutoView();
                setEditableState(true);
                showFuncPage(MODE_TEXT);
                if (keyboardState == 102) {
                    hideAutoView();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            pageView.setCurrentPageSelect(-1);
                            toolBarView.setToolBtnSelect(-1);
                        }
                    });
                } 
                return false;
            }
            return false;
        }
    }

    class EditFocusListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs the same sequence as the touch listener whenever the field gains focus by any
            // route.
            if (hasFocus) {
            	showAutoView();
                setEditableState(true);
                showFuncPage(MODE_TEXT);
                if (keyboardState == 102) {
                    hideAutoView();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            pageView.setCurrentPageSelect(-1);
                            toolBarView.setToolBtnSelect(-1);
                        }
                    });
                }
            }
        }
    }
    
    @Override
    public void onKeyboardStateChanged(int inputType) {
        super.onKeyboardStateChanged(inputType);
        // Posting defers the icon reset until after this call returns. The task keeps its own copy
        // of inputType.
        post(new ResetFaceIconTask(this, inputType));//键盘状态变化后重置表情按键图标
    }

    class DelayedRefreshListener implements EmoticonsEditText.OnSizeChangedListener {
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Resets the field's scroll each time its size changes.
            editText.resetScroll();
        }
    }

    class CommentTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable text) {
        	// Non-empty text shows the comment label and clears needCancel; empty text shows
        	// cancel and sets needCancel.
        	if(!TextUtils.isEmpty(text.toString())){
        		sendView.setText(getResources().getString(R.string.Comment));
    	        needCancel = false;
        	}else{
        		sendView.setText(getResources().getString(R.string.cancel));
    	        needCancel = true;
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * A static nested class holding an explicit bar reference. It resets the face icon only for
     * state 102 and leaves it unchanged for any other state.
     */
    static class ResetFaceIconTask implements Runnable {
        private EmoticonsKeyBoardBar bar;
        private int inputType;

        public ResetFaceIconTask(EmoticonsKeyBoardBar bar, int inputType) {
            this.bar = bar;
            this.inputType = inputType;
        }

        @Override
        public void run() {
            switch (inputType) {
                case 102:
                    bar.getBtn_face().setImageResource(R.drawable.icon_face_nomal);
                    break;
            }
        }
    }

    public EmoticonsPageView getEmoticonsPageView() { return pageView; }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return toolBarView;
    }

    public TextView getSendView() {
        return sendView;
    }

    public ImageView getBtn_face() {
        return faceButton;
    }

    public RelativeLayout getInputView() {
        return inputView;
    }

    public EmoticonsEditText getEt_chat() {
        return editText;
    }

    /**
     * Both views get the same builder. PageSelectListener passes toolbar positions straight to the
     * page view as page indices.
     */
    public void setBuilder(EmoticonsBuilder builder) {
        pageView.setBuilder(builder);
        toolBarView.setBuilder(builder);
    }

    public void setEt_chat(EmoticonsEditText et_chat) {
        // Only the reference changes. The listeners added in initViews stay on the originally
        // inflated field.
        this.editText = et_chat;
    }

    public void setNeedCancel(boolean needCancel) {
        this.needCancel = needCancel;
        // Sets the label directly, and the next text change overrides it through
        // CommentTextWatcher.
        if(needCancel){
        	sendView.setText(getResources().getString(R.string.cancel));
        }else{
        	sendView.setText(getResources().getString(R.string.Comment));
        }
    }

    public void setOnKeyBoardBarViewListener(TextImageCallback listener) {
        // Null is allowed, since every use of actionListener checks for null first.
        this.actionListener = listener;
    }
    
}
