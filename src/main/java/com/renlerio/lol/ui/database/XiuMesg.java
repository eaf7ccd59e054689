package com.renlerio.lol.ui.database;

/**
 * 秀场消息记录
 */
public class XiuMesg {
}
