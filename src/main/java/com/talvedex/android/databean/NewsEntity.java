package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * Has no constructors or accessors, so its fields are reachable only through reflection or
 * deserialization. The boxed fields can be null, while commentaryNum defaults to 0.
 */
public class NewsEntity implements Serializable {
	private Long articleId; // 文章编码
	private String articleName; // 文章名称
	private Integer articleTypeId; // 文章类型编码
	private String articleSource; // 文章来源
	private Long publishTime; // 文章发表时间
	private Long updateTime; // 修改时间
	private Integer createUserId; // 创建人编码
	private Integer channelId; // 栏目编码(所属栏目编码)
	private int commentaryNum; // 评论次数
	
}
