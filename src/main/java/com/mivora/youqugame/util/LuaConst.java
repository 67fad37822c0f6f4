/*
 * String names used when calling Lua global functions, one per event.
 */
package com.mivora.youqugame.util;

public class LuaConst {
    /**
     * 平台登陆后调用lua接口 platformLoginBack
     */
    public final static String platformLoginBack="platformLoginBack";
    /**
     * 点击底部关闭按钮时调用 closeToLua
     */
    public final static String closeToLua="closeToLua";
}
