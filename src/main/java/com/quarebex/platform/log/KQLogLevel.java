/*
 * Extends log4j's Level with custom priorities and lets names or numbers be turned back into them.
 * Each level is a static instance built from an int priority, a name and a syslog value. A lazily
 * built map indexes every custom level by both its name and its decimal priority. The two static
 * toLevel methods consult that map before falling back to Level's own parsing.
 */
package com.quarebex.platform.log;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;

public class KQLogLevel extends Level{
	/**
	 * 
	 * @Description : 扩展预留一些等级
	 */
	public static final int  WARN_LEVEL6 = 6;
	public static final int  WARN_LEVEL7	= 7;
	public static final int  WARN_LEVEL8	= 8;
    public static final int  WARN_LEVEL9   =   9;
    public static final int  WARN_LEVEL10	= 10;
    public static final int  WARN_LEVEL11	= 11;
	
	
	/**
	 * 
	 * @Description : 附加的定义日志级别
	 */
	public static final int  EMERGENCY_INT = 50003;
	/**
	 * log4j filters by plain integer comparison, so these three top FATAL at 50000, NOTICE sits
	 * just above INFO at 20000, and the short levels fall between DEBUG at 10000 and INFO.
	 */
	public static final int  ALERT_INT	= 50002;
	public static final int  CRITICAL_INT	= 50001;
	
	public static final int  NOTICE_INT	= 20001;
	public static final int  STA_INT		= 10001;
	public static final int	 END_INT		= 10002;
	public static final int	 DAT_INT		= 10003;
	public static final int	 CRT_INT		= 10004;
	public static final int	 DEC_INT		= 10005;
	public static final int	 SQL_INT		= 10006;
	public static final int	 MSG_INT		= 10007;
	public static final int	 HBT_INT		= 10008;
	public static final int	 INF_INT		= 10009;
	public static final int	 WAR_INT		= 10010;
	public static final int	 ERR_INT		= 10011;
	
	
	/**
	 * toLevel uppercases its input before the lookup, so each name must be all upper case to be
	 * found.
	 */
	public static final String  EMERGENCY_STR = "EMERGENCY";
	public static final String  ALERT_STR	= "ALERT";
	public static final String  CRITICAL_STR	= "CRITICAL";
	
	public static final String  NOTICE_STR	= "NOTICE";
	public static final String STA_STR		= "STA";
	public static final String	 END_STR = "END";
	public static final String	 DAT_STR = "DAT";
	public static final String	 CRT_STR = "CRT";
	public static final String	 DEC_STR = "DEC";
	public static final String	 SQL_STR = "SQL";
	public static final String	 MSG_STR = "MSG";
	public static final String	 HBT_STR = "HBT";
	public static final String	 INF_STR = "INF";
	public static final String	 WAR_STR = "WAR";
	public static final String	 ERR_STR = "ERR";
	
	
	protected KQLogLevel(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
		
	}
	

	
	/**
	 * The syslog values 0, 1, 2 and 5 for the first four match the syslog severities of the same
	 * names. The short levels take 17 down to 7 as their priorities rise.
	 */
	public static final KQLogLevel EMERGENCY = new KQLogLevel(EMERGENCY_INT, KQLogLevel.EMERGENCY_STR, 0);
	public static final KQLogLevel ALERT = new KQLogLevel(ALERT_INT, KQLogLevel.ALERT_STR, 1);
	public static final KQLogLevel CRITICAL = new KQLogLevel(CRITICAL_INT,KQLogLevel.CRITICAL_STR, 2);
	
	public static final KQLogLevel NOTICE = new KQLogLevel(NOTICE_INT,KQLogLevel.NOTICE_STR, 5);
	public static final KQLogLevel STA = new KQLogLevel(STA_INT,KQLogLevel.STA_STR, 17);
	public static final KQLogLevel END = new KQLogLevel(END_INT,KQLogLevel.END_STR, 16);
	public static final KQLogLevel DAT = new KQLogLevel(DAT_INT,KQLogLevel.DAT_STR, 15);
	public static final KQLogLevel CRT = new KQLogLevel(CRT_INT,KQLogLevel.CRT_STR, 14);
	public static final KQLogLevel DEC = new KQLogLevel(DEC_INT,KQLogLevel.DEC_STR, 13);
	public static final KQLogLevel SQL = new KQLogLevel(SQL_INT,KQLogLevel.SQL_STR, 12);
	public static final KQLogLevel MSG = new KQLogLevel(MSG_INT,KQLogLevel.MSG_STR, 11);
	public static final KQLogLevel HBT = new KQLogLevel(HBT_INT,KQLogLevel.HBT_STR, 10);
	public static final KQLogLevel INF = new KQLogLevel(INF_INT,KQLogLevel.INF_STR, 9);
	public static final KQLogLevel WAR = new KQLogLevel(WAR_INT,KQLogLevel.WAR_STR, 8);
	public static final KQLogLevel ERR = new KQLogLevel(ERR_INT,KQLogLevel.ERR_STR, 7);
	
	private static final long serialVersionUID = 2626753561969426769L;
	/**
	 * Stays null until the first lookup, because initLevelMap runs from getLevelByName, not from a
	 * static initializer.
	 */
	private static Map<String,KQLogLevel> levelMap;
	
	/**
	 * 
	 * @Description 初始化定义级别map
	 */
	private static void initLevelMap(){
		levelMap = new HashMap<String,KQLogLevel>();
		levelMap.put(KQLogLevel.EMERGENCY_STR, KQLogLevel.EMERGENCY);
		levelMap.put(KQLogLevel.ALERT_STR, KQLogLevel.ALERT);
		levelMap.put(KQLogLevel.CRITICAL_STR, KQLogLevel.CRITICAL);
		
		levelMap.put(KQLogLevel.NOTICE_STR, KQLogLevel.NOTICE);
		levelMap.put(KQLogLevel.STA_STR, KQLogLevel.STA);
		levelMap.put(KQLogLevel.END_STR, KQLogLevel.END);
		levelMap.put(KQLogLevel.DAT_STR, KQLogLevel.DAT);
		levelMap.put(KQLogLevel.CRT_STR, KQLogLevel.CRT);
		levelMap.put(KQLogLevel.DEC_STR, KQLogLevel.DEC);
		levelMap.put(KQLogLevel.SQL_STR, KQLogLevel.SQL);
		levelMap.put(KQLogLevel.MSG_STR, KQLogLevel.MSG);
		levelMap.put(KQLogLevel.HBT_STR, KQLogLevel.HBT);
		levelMap.put(KQLogLevel.INF_STR, KQLogLevel.INF);
		levelMap.put(KQLogLevel.WAR_STR, KQLogLevel.WAR);
		levelMap.put(KQLogLevel.ERR_STR, KQLogLevel.ERR);
		
		levelMap.put(KQLogLevel.EMERGENCY_INT+"", KQLogLevel.EMERGENCY);
		levelMap.put(KQLogLevel.ALERT_INT+"", KQLogLevel.ALERT);
		levelMap.put(KQLogLevel.CRITICAL_INT+"", KQLogLevel.CRITICAL);
		
		levelMap.put(KQLogLevel.NOTICE_INT+"", KQLogLevel.NOTICE);
		levelMap.put(KQLogLevel.STA_INT+"", KQLogLevel.STA);
		levelMap.put(KQLogLevel.END_INT+"", KQLogLevel.END);
		levelMap.put(KQLogLevel.DAT_INT+"", KQLogLevel.DAT);
		levelMap.put(KQLogLevel.CRT_INT+"", KQLogLevel.CRT);
		levelMap.put(KQLogLevel.DEC_INT+"", KQLogLevel.DEC);
		levelMap.put(KQLogLevel.SQL_INT+"", KQLogLevel.SQL);
		levelMap.put(KQLogLevel.MSG_INT+"", KQLogLevel.MSG);
		levelMap.put(KQLogLevel.HBT_INT+"", KQLogLevel.HBT);
		levelMap.put(KQLogLevel.INF_INT+"", KQLogLevel.INF);
		levelMap.put(KQLogLevel.WAR_INT+"", KQLogLevel.WAR);
		levelMap.put(KQLogLevel.ERR_INT+"", KQLogLevel.ERR);
	}
	
	/**
	 * Returns null for any key not in the map, which both toLevel methods take as the cue to fall
	 * back.
	 */
	private static Level getLevelByName(String level){
		if(levelMap==null)
			initLevelMap();
		return levelMap.get(level);
	}
	
	/**
	 * Being static, this hides Level.toLevel rather than overriding it. log4j's configurator calls
	 * it when a level is written as name#class naming this class. For example, "sql" becomes "SQL"
	 * and returns SQL, "debug" misses the map and gets DEBUG from Level.toLevel, and an unknown
	 * word returns defaultValue.
	 */
	public static Level toLevel(String sArg, Level defaultValue) {
		if (sArg == null) {
			return defaultValue;
		}
		String stringVal = sArg.toUpperCase();
		Level level = getLevelByName(stringVal);
		if(level==null)
			level = Level.toLevel(sArg, defaultValue);
		
		return level;
	}
	
	/**
	 * The int is turned into decimal text, so 10008 finds HBT. Other ints go to
	 * Level.toLevel(int), which maps log4j's own priorities and gives DEBUG for anything else.
	 */
	public static Level toLevel(int levelInt){
		Level level = getLevelByName(levelInt+"");
		if(level==null)
			level = Level.toLevel(levelInt);
		return level;
	}
}
