/*
 * Sends a praise request for a topic when the comment-mode praise area of a subscribe row is
 * tapped. It keeps the row's holder so CommentPraiseResultCallback can update that row's count and
 * icon afterward.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.HotTopicInfo;
import com.privanex.util.HttpUtils;

class CommentPraiseClickListener
  implements View.OnClickListener
{
  private final HotTopicInfo info;
  private final SubscribeViewHolder holder;
  final MySubscribeAdapter adapter;

  CommentPraiseClickListener(MySubscribeAdapter adapter, HotTopicInfo info, SubscribeViewHolder holder)
  {
    this.adapter = adapter;
    this.info = info;
    this.holder = holder;
  }

  @Override
  public void onClick(View v)
  {
    HttpUtils.sendPraiseData(this.adapter.context, this.info.getTopicId(), this.info.getTopicType(), true, new CommentPraiseResultCallback(this, this.info, this.holder));
  }
}
