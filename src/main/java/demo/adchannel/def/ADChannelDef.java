/*
 * String keys naming each ad channel.
 */
package demo.adchannel.def;

public class ADChannelDef {
    static public String GDT="gdt";
    static public String CSJ="csj";
    static public String KS="ks";
    static public String XM="xiaomi-app";
    static public String SIGMOB="sigmob";
    static public String TOPON="topon";
    static public String DEEPLINK="deeplink";

}
