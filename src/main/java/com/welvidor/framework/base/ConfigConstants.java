package com.welvidor.framework.base;

/**
* @description:  公共配置信息参数
*
*/
public class ConfigConstants {
}
