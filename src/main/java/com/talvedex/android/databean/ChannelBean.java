/*
 * Holds one channel's id, name, status, order number, selection flag, area id and area level,
 * every one of them as a String. It is Serializable, with a no-argument constructor and one taking
 * all seven values in declaration order, and it does no parsing or validation of any value.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

public class ChannelBean implements Serializable{

	private String channel_id;
	private String channel_name;
	private String channel_status;
	/**
	 * Stored as text, so any numeric use needs parsing first; comparing two values as strings puts
	 * "10" before "9".
	 */
	private String channel_order_num;
	/**
	 * Also a String; the bean defines no set of allowed values for it.
	 */
	private String channel_is_select;
	private String channel_area_id;
	private String channel_area_level;
	
	public ChannelBean(){
		
	}
	
	
	
	/**
	 * The seven String arguments follow the field order; a misordered call compiles and silently
	 * stores values in the wrong fields.
	 */
	public ChannelBean(String channel_id, String channel_name,
			String channel_status, String channel_order_num,
			String channel_is_select, String channel_area_id,
			String channel_area_level) {
		super();
		this.channel_id = channel_id;
		this.channel_name = channel_name;
		this.channel_status = channel_status;
		this.channel_order_num = channel_order_num;
		this.channel_is_select = channel_is_select;
		this.channel_area_id = channel_area_id;
		this.channel_area_level = channel_area_level;
	}



	public String getChannel_area_id() {
		return channel_area_id;
	}

	public String getChannel_area_level() {
		return channel_area_level;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public String getChannel_is_select() {
		return channel_is_select;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public String getChannel_order_num() {
		return channel_order_num;
	}

	public String getChannel_status() {
		return channel_status;
	}

	public void setChannel_area_id(String channel_area_id) {
		this.channel_area_id = channel_area_id;
	}

	public void setChannel_area_level(String channel_area_level) {
		this.channel_area_level = channel_area_level;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setChannel_is_select(String channel_is_select) {
		this.channel_is_select = channel_is_select;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}

	public void setChannel_order_num(String channel_order_num) {
		this.channel_order_num = channel_order_num;
	}

	public void setChannel_status(String channel_status) {
		this.channel_status = channel_status;
	}
	
	
}
