package com.privanex.entity;

import java.util.List;

/**
 * listComment comes on top of the inherited error fields. It stays null until set.
 */
public class ReviewListEntity extends ResponseBody
{
	private List<ReviewInfo>  listComment;//评论列表
	
	public List<ReviewInfo> getListComment()
	{
		return listComment;
	}
	public void setListComment(List<ReviewInfo> listComment)
	{
		this.listComment = listComment;
	} 
	
	
}
