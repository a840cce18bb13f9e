/*
 * Holds the server host name as a shared constant.
 */
package com.miremex.quan.app;

import java.io.Serializable;

public class URLs implements Serializable{

//    HOST不要以斜杠结尾和开头
    public final static String HOST = "www.shop.example";



}
