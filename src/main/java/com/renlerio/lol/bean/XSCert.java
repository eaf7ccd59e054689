package com.renlerio.lol.bean;

/**
 * 认证图标 cert:[{ico}]
 */
public class XSCert {
    public String ico;
}
