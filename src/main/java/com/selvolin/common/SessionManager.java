package com.selvolin.common;

import java.util.UUID;

public class SessionManager
{
	/** 日志标记 */
	public static final String TAG = "SelvolinCommon";
	
	// 单件唯一实例
	private static SessionManager instance = null;
	
	// 保存当前会话ID
	private String uuid = "";
	
	/**
	 * 获取单件实例
	 * @return SessionManager
	 */
	public static SessionManager getInstance() {
		// The constructor calls newSession, so getSession never returns the empty initial value.
		if (instance == null) {
			// 第一次访问
			instance = new SessionManager();
		} 
		
		return instance;
	}
	
	/** 构造函数 */
	private SessionManager() {
		// 新建会话
		newSession();
	}
	
	/**
	 * 新建会话
	 * @return 会话ID
	 */
	public String newSession() {
		// Each call replaces the ID, so a login reply carrying the older ID fails the session
		// check.
		uuid = UUID.randomUUID().toString(); // 这个ID可以作为唯一标识来使用
		return uuid;
	}
	
	/**
	 * 获取当前会话
	 * @return 当前会话ID
	 */
	public String getSession() {
		return uuid;
	}
	
}
