package com.renlerio.lol.bean;

/**
 * 认证图标 cert:[{ico}]
 */
public class Cert {
    public String ico;
}
