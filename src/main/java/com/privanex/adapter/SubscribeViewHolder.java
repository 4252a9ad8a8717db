/*
 * Caches every view of a subscribe row. MySubscribeAdapter fills it once per inflated row, then
 * shows either the topic-mode views or the comment-mode views and hides the others. The praise
 * click listeners and result callbacks keep this holder so they can update the count and icon
 * after a request.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SubscribeViewHolder
{
  TextView monthText;
  TextView userNameText;
  TextView groupNameText;
  TextView fundOperateText;
  TextView commentPraiseCountText;
  TextView fundCommentText;
  TextView fundCodeText;
  TextView fundTypeText;
  TextView fundTypeLabel;
  TextView fundRangeText;
  TextView dateText;
  TextView scanCountText;
  TextView reviewCountText;
  TextView praiseCountText;
  ImageView userPhoto;
  ImageView commentPraiseIcon;
  ImageView reviewIcon;
  ImageView praiseIcon;
  LinearLayout commentPraiseLayout;
  LinearLayout fundLayout;
  LinearLayout scanCountLayout;
  LinearLayout reviewLayout;
  LinearLayout praiseLayout;
  final MySubscribeAdapter adapter;

  SubscribeViewHolder(MySubscribeAdapter adapter)
  {
    this.adapter = adapter;
  }
}
