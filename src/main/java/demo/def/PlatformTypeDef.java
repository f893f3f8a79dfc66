package demo.def;

/**
 * String keys naming each activation report platform.
 */
public class PlatformTypeDef {
    static public String PF_TT="tt";
    static public String PF_KS="ks";
    static public String PF_GDT="gdt";
}
