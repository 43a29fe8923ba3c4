/*
 * Holds one comment's data as a mutable value object: its id, text and author, whether it is
 * anonymous, top or fine, the praise, tread and report counts, and one boolean flag plus one time
 * for each of those three actions. Fields are filled either all at once through the constructor or
 * one by one through setters after the no-argument constructor, and getters return the stored
 * values unchanged. No method ties fields together, so a flag such as praise, its praiseCount and
 * its praiseTime stay consistent only if the caller updates them together.
 */
package com.talvedex.android.databean;

/**
 * 首安圈--评论实体类
 * 
 */
public class CommentBean {

	/**
	 * A plain long, so a bean built with the no-argument constructor reports 0 until
	 * setCommentaryId is called; nothing here tells 0 apart from a real id.
	 */
	private long commentaryId; // 评论Id
	private String content; // 评论内容
	private boolean isanonymous; // 是否匿名(true匿名，false不匿名)
	private long commentaryUserId; // 评论用户Id
	private String commentaryUserName; // 评论用户名
	private long commentaryTime; // 评论时间
	private boolean top; // 是否为顶tag(true顶,false不顶)
	private boolean fine; // 是否为精tag(true精,false不精)
	private int praiseCount; // 赞的数量
	private int treadCount; // 踩的数量
	private int reportCount; // 举报的数量
	private long repostTime; // 转贴时间初始值为0
	private boolean praise; // 是否赞tag(true赞,false不赞)
	private boolean report; // 是否举报tag(true举报,false不举报)
	private boolean tread; // 是否踩tag(true踩,false不踩)
	/**
	 * praiseTime, treadTime and reportTime default to 0 when unset and are stored apart from the
	 * praise, tread and report flags, so a false flag with a nonzero time is accepted as is.
	 */
	private long praiseTime; // 赞时间
	private long treadTime; // 踩时间
	private long reportTime; // 举报时间

	public CommentBean() {
		super();
	}

	/**
	 * Assigns each argument to the field of the same name. Arguments are positional, so swapping
	 * two of the same type, such as praiseCount and treadCount or any two of the long ids and
	 * times, still compiles and stores wrong data. content and commentaryUserName are kept as
	 * given, null included.
	 */
	public CommentBean(long commentaryId, String content, boolean isanonymous,
			long commentaryUserId, String commentaryUserName,
			long commentaryTime, boolean top, boolean fine, int praiseCount,
			int treadCount, int reportCount, long repostTime, boolean praise,
			boolean report, boolean tread, long praiseTime, long treadTime,
			long reportTime) {
		super();
		this.commentaryId = commentaryId;
		this.content = content;
		this.isanonymous = isanonymous;
		this.commentaryUserId = commentaryUserId;
		this.commentaryUserName = commentaryUserName;
		this.commentaryTime = commentaryTime;
		this.top = top;
		this.fine = fine;
		this.praiseCount = praiseCount;
		this.treadCount = treadCount;
		this.reportCount = reportCount;
		this.repostTime = repostTime;
		this.praise = praise;
		this.report = report;
		this.tread = tread;
		this.praiseTime = praiseTime;
		this.treadTime = treadTime;
		this.reportTime = reportTime;
	}

	public long getCommentaryId() {
		return commentaryId;
	}

	public long getCommentaryTime() {
		return commentaryTime;
	}

	public long getCommentaryUserId() {
		return commentaryUserId;
	}

	public String getCommentaryUserName() {
		return commentaryUserName;
	}

	public String getContent() {
		return content;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public long getPraiseTime() {
		return praiseTime;
	}

	public int getReportCount() {
		return reportCount;
	}

	public long getReportTime() {
		return reportTime;
	}

	public long getRepostTime() {
		return repostTime;
	}

	public int getTreadCount() {
		return treadCount;
	}

	public long getTreadTime() {
		return treadTime;
	}

	public boolean isFine() {
		return fine;
	}

	/**
	 * The getter is named isIsanonymous because the field itself starts with is; JavaBeans
	 * introspection therefore sees a property called isanonymous.
	 */
	public boolean isIsanonymous() {
		return isanonymous;
	}

	public boolean isPraise() {
		return praise;
	}

	public boolean isReport() {
		return report;
	}

	public boolean isTop() {
		return top;
	}

	public boolean isTread() {
		return tread;
	}

	public void setCommentaryId(long commentaryId) {
		this.commentaryId = commentaryId;
	}

	public void setCommentaryTime(long commentaryTime) {
		this.commentaryTime = commentaryTime;
	}

	public void setCommentaryUserId(long commentaryUserId) {
		this.commentaryUserId = commentaryUserId;
	}

	public void setCommentaryUserName(String commentaryUserName) {
		this.commentaryUserName = commentaryUserName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFine(boolean fine) {
		this.fine = fine;
	}

	public void setIsanonymous(boolean isanonymous) {
		this.isanonymous = isanonymous;
	}

	public void setPraise(boolean praise) {
		this.praise = praise;
	}

	/**
	 * Counts are int and stored as given, negative values included; changing a flag through
	 * setPraise, setTread or setReport never adjusts the matching count.
	 */
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setPraiseTime(long praiseTime) {
		this.praiseTime = praiseTime;
	}

	public void setReport(boolean report) {
		this.report = report;
	}

	public void setReportCount(int reportCount) {
		this.reportCount = reportCount;
	}

	public void setReportTime(long reportTime) {
		this.reportTime = reportTime;
	}

	public void setRepostTime(long repostTime) {
		this.repostTime = repostTime;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public void setTread(boolean tread) {
		this.tread = tread;
	}

	public void setTreadCount(int treadCount) {
		this.treadCount = treadCount;
	}

	public void setTreadTime(long treadTime) {
		this.treadTime = treadTime;
	}

}
