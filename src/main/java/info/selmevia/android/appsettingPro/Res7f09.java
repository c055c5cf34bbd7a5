/*
 * Holds 282 int constants, RES_7F090000 through RES_7F090119, with no gaps, and each value is the
 * hexadecimal number spelled in its own name, written in decimal. All values share the high 16
 * bits 0x7F09 and differ only in the low 16 bits, which run from 0 to 0x119 (281) in steps of one,
 * so value = 2131296256 + offset. The class has no methods or state, and other code reads the
 * fields directly. Because the fields are static final ints set from literals, the compiler copies
 * their values into any class that uses them, so a changed value only reaches those callers once
 * they are recompiled too.
 */
package info.selmevia.android.appsettingPro;

/**
 * Declared final, so no subclass can add to or hide these names, and the fields are static, so
 * reading them needs no instance.
 */
public final class Res7f09 {
	/**
	 * Base of the range: 0x7F090000 = 0x7F000000 (2130706432) + 0x00090000 (589824) = 2131296256,
	 * the value every other field here adds its offset to.
	 */
	public static final int RES_7F090000 = 2131296256;
	public static final int RES_7F090001 = 2131296257;
	public static final int RES_7F090002 = 2131296258;
	public static final int RES_7F090003 = 2131296259;
	public static final int RES_7F090004 = 2131296260;
	public static final int RES_7F090005 = 2131296261;
	public static final int RES_7F090006 = 2131296262;
	public static final int RES_7F090007 = 2131296263;
	public static final int RES_7F090008 = 2131296264;
	public static final int RES_7F090009 = 2131296265;
	/**
	 * From here the suffixes use hex letters: 0x0A is 10, so the value is 2131296256 + 10 =
	 * 2131296266, and reading the suffix as decimal would give the wrong number.
	 */
	public static final int RES_7F09000A = 2131296266;
	public static final int RES_7F09000B = 2131296267;
	public static final int RES_7F09000C = 2131296268;
	public static final int RES_7F09000D = 2131296269;
	public static final int RES_7F09000E = 2131296270;
	public static final int RES_7F09000F = 2131296271;
	/**
	 * 0x0F (15) gives 2131296271 and this 0x10 (16) gives 2131296272, so the carry into the second
	 * hex digit keeps the values exactly one apart.
	 */
	public static final int RES_7F090010 = 2131296272;
	public static final int RES_7F090011 = 2131296273;
	public static final int RES_7F090012 = 2131296274;
	public static final int RES_7F090013 = 2131296275;
	public static final int RES_7F090014 = 2131296276;
	public static final int RES_7F090015 = 2131296277;
	public static final int RES_7F090016 = 2131296278;
	public static final int RES_7F090017 = 2131296279;
	public static final int RES_7F090018 = 2131296280;
	/**
	 * Offset 0x19 is 25, so 2131296256 + 25 = 2131296281. The blank lines in this class only group
	 * entries visually, and the numbering carries straight on across them.
	 */
	public static final int RES_7F090019 = 2131296281;

	/**
	 * Offset 0x1A is 26, giving 2131296282, exactly one more than the field above, so the run
	 * stays unbroken across the gap.
	 */
	public static final int RES_7F09001A = 2131296282;
	public static final int RES_7F09001B = 2131296283;
	public static final int RES_7F09001C = 2131296284;
	public static final int RES_7F09001D = 2131296285;
	public static final int RES_7F09001E = 2131296286;
	public static final int RES_7F09001F = 2131296287;
	public static final int RES_7F090020 = 2131296288;
	public static final int RES_7F090021 = 2131296289;
	public static final int RES_7F090022 = 2131296290;
	public static final int RES_7F090023 = 2131296291;
	public static final int RES_7F090024 = 2131296292;
	public static final int RES_7F090025 = 2131296293;
	public static final int RES_7F090026 = 2131296294;
	public static final int RES_7F090027 = 2131296295;
	public static final int RES_7F090028 = 2131296296;
	public static final int RES_7F090029 = 2131296297;
	public static final int RES_7F09002A = 2131296298;
	public static final int RES_7F09002B = 2131296299;
	public static final int RES_7F09002C = 2131296300;
	public static final int RES_7F09002D = 2131296301;
	public static final int RES_7F09002E = 2131296302;
	public static final int RES_7F09002F = 2131296303;
	public static final int RES_7F090030 = 2131296304;
	public static final int RES_7F090031 = 2131296305;
	public static final int RES_7F090032 = 2131296306;
	public static final int RES_7F090033 = 2131296307;

	/**
	 * 0x34 = 52 gives 2131296308, and this group is the longest here, with 52 entries up to 0x67
	 * (103), value 2131296359.
	 */
	public static final int RES_7F090034 = 2131296308;
	public static final int RES_7F090035 = 2131296309;
	public static final int RES_7F090036 = 2131296310;
	public static final int RES_7F090037 = 2131296311;
	public static final int RES_7F090038 = 2131296312;
	public static final int RES_7F090039 = 2131296313;
	public static final int RES_7F09003A = 2131296314;
	public static final int RES_7F09003B = 2131296315;
	public static final int RES_7F09003C = 2131296316;
	public static final int RES_7F09003D = 2131296317;
	public static final int RES_7F09003E = 2131296318;
	public static final int RES_7F09003F = 2131296319;
	public static final int RES_7F090040 = 2131296320;
	public static final int RES_7F090041 = 2131296321;
	public static final int RES_7F090042 = 2131296322;
	public static final int RES_7F090043 = 2131296323;
	public static final int RES_7F090044 = 2131296324;
	public static final int RES_7F090045 = 2131296325;
	public static final int RES_7F090046 = 2131296326;
	public static final int RES_7F090047 = 2131296327;
	public static final int RES_7F090048 = 2131296328;
	public static final int RES_7F090049 = 2131296329;
	public static final int RES_7F09004A = 2131296330;
	public static final int RES_7F09004B = 2131296331;
	public static final int RES_7F09004C = 2131296332;
	public static final int RES_7F09004D = 2131296333;
	public static final int RES_7F09004E = 2131296334;
	public static final int RES_7F09004F = 2131296335;
	public static final int RES_7F090050 = 2131296336;
	public static final int RES_7F090051 = 2131296337;
	public static final int RES_7F090052 = 2131296338;
	public static final int RES_7F090053 = 2131296339;
	public static final int RES_7F090054 = 2131296340;
	public static final int RES_7F090055 = 2131296341;
	public static final int RES_7F090056 = 2131296342;
	public static final int RES_7F090057 = 2131296343;
	public static final int RES_7F090058 = 2131296344;
	public static final int RES_7F090059 = 2131296345;
	public static final int RES_7F09005A = 2131296346;
	public static final int RES_7F09005B = 2131296347;
	public static final int RES_7F09005C = 2131296348;
	public static final int RES_7F09005D = 2131296349;
	public static final int RES_7F09005E = 2131296350;
	public static final int RES_7F09005F = 2131296351;
	public static final int RES_7F090060 = 2131296352;
	public static final int RES_7F090061 = 2131296353;
	public static final int RES_7F090062 = 2131296354;
	public static final int RES_7F090063 = 2131296355;
	public static final int RES_7F090064 = 2131296356;
	public static final int RES_7F090065 = 2131296357;
	public static final int RES_7F090066 = 2131296358;
	public static final int RES_7F090067 = 2131296359;

	/**
	 * 0x68 = 104 gives 2131296360, and the group runs 26 entries to 0x81 = 129, value 2131296385.
	 */
	public static final int RES_7F090068 = 2131296360;
	public static final int RES_7F090069 = 2131296361;
	public static final int RES_7F09006A = 2131296362;
	public static final int RES_7F09006B = 2131296363;
	public static final int RES_7F09006C = 2131296364;
	public static final int RES_7F09006D = 2131296365;
	public static final int RES_7F09006E = 2131296366;
	public static final int RES_7F09006F = 2131296367;
	public static final int RES_7F090070 = 2131296368;
	public static final int RES_7F090071 = 2131296369;
	public static final int RES_7F090072 = 2131296370;
	public static final int RES_7F090073 = 2131296371;
	public static final int RES_7F090074 = 2131296372;
	public static final int RES_7F090075 = 2131296373;
	public static final int RES_7F090076 = 2131296374;
	public static final int RES_7F090077 = 2131296375;
	public static final int RES_7F090078 = 2131296376;
	public static final int RES_7F090079 = 2131296377;
	public static final int RES_7F09007A = 2131296378;
	public static final int RES_7F09007B = 2131296379;
	public static final int RES_7F09007C = 2131296380;
	public static final int RES_7F09007D = 2131296381;
	public static final int RES_7F09007E = 2131296382;
	public static final int RES_7F09007F = 2131296383;
	public static final int RES_7F090080 = 2131296384;
	public static final int RES_7F090081 = 2131296385;

	/**
	 * 0x82 = 130 gives 2131296386, through 0x9B = 155, value 2131296411, another group of 26.
	 */
	public static final int RES_7F090082 = 2131296386;
	public static final int RES_7F090083 = 2131296387;
	public static final int RES_7F090084 = 2131296388;
	public static final int RES_7F090085 = 2131296389;
	public static final int RES_7F090086 = 2131296390;
	public static final int RES_7F090087 = 2131296391;
	public static final int RES_7F090088 = 2131296392;
	public static final int RES_7F090089 = 2131296393;
	public static final int RES_7F09008A = 2131296394;
	public static final int RES_7F09008B = 2131296395;
	public static final int RES_7F09008C = 2131296396;
	public static final int RES_7F09008D = 2131296397;
	public static final int RES_7F09008E = 2131296398;
	public static final int RES_7F09008F = 2131296399;
	public static final int RES_7F090090 = 2131296400;
	public static final int RES_7F090091 = 2131296401;
	public static final int RES_7F090092 = 2131296402;
	public static final int RES_7F090093 = 2131296403;
	public static final int RES_7F090094 = 2131296404;
	public static final int RES_7F090095 = 2131296405;
	public static final int RES_7F090096 = 2131296406;
	public static final int RES_7F090097 = 2131296407;
	public static final int RES_7F090098 = 2131296408;
	public static final int RES_7F090099 = 2131296409;
	public static final int RES_7F09009A = 2131296410;
	public static final int RES_7F09009B = 2131296411;
	
	/**
	 * From here the groups alternate between 19 and 7 entries. This one spans 0x9C (156) to 0xAE
	 * (174), values 2131296412 to 2131296430.
	 */
	public static final int RES_7F09009C = 2131296412;
	public static final int RES_7F09009D = 2131296413;
	public static final int RES_7F09009E = 2131296414;
	public static final int RES_7F09009F = 2131296415;
	public static final int RES_7F0900A0 = 2131296416;
	public static final int RES_7F0900A1 = 2131296417;
	public static final int RES_7F0900A2 = 2131296418;
	public static final int RES_7F0900A3 = 2131296419;
	public static final int RES_7F0900A4 = 2131296420;
	public static final int RES_7F0900A5 = 2131296421;
	public static final int RES_7F0900A6 = 2131296422;
	public static final int RES_7F0900A7 = 2131296423;
	public static final int RES_7F0900A8 = 2131296424;
	public static final int RES_7F0900A9 = 2131296425;
	public static final int RES_7F0900AA = 2131296426;
	public static final int RES_7F0900AB = 2131296427;
	public static final int RES_7F0900AC = 2131296428;
	public static final int RES_7F0900AD = 2131296429;
	public static final int RES_7F0900AE = 2131296430;
	
	/**
	 * Seven entries, 0xAF (175) to 0xB5 (181), values 2131296431 to 2131296437.
	 */
	public static final int RES_7F0900AF = 2131296431;
	public static final int RES_7F0900B0 = 2131296432;
	public static final int RES_7F0900B1 = 2131296433;
	public static final int RES_7F0900B2 = 2131296434;
	public static final int RES_7F0900B3 = 2131296435;
	public static final int RES_7F0900B4 = 2131296436;
	public static final int RES_7F0900B5 = 2131296437;
	
	/**
	 * Nineteen entries, 0xB6 = 182 to 0xC8 = 200, values 2131296438 to 2131296456.
	 */
	public static final int RES_7F0900B6 = 2131296438;
	public static final int RES_7F0900B7 = 2131296439;
	public static final int RES_7F0900B8 = 2131296440;
	public static final int RES_7F0900B9 = 2131296441;
	public static final int RES_7F0900BA = 2131296442;
	public static final int RES_7F0900BB = 2131296443;
	public static final int RES_7F0900BC = 2131296444;
	public static final int RES_7F0900BD = 2131296445;
	public static final int RES_7F0900BE = 2131296446;
	public static final int RES_7F0900BF = 2131296447;
	public static final int RES_7F0900C0 = 2131296448;
	public static final int RES_7F0900C1 = 2131296449;
	public static final int RES_7F0900C2 = 2131296450;
	public static final int RES_7F0900C3 = 2131296451;
	public static final int RES_7F0900C4 = 2131296452;
	public static final int RES_7F0900C5 = 2131296453;
	public static final int RES_7F0900C6 = 2131296454;
	public static final int RES_7F0900C7 = 2131296455;
	public static final int RES_7F0900C8 = 2131296456;
	
	/**
	 * Seven entries, 0xC9 = 201 to 0xCF = 207, values 2131296457 to 2131296463.
	 */
	public static final int RES_7F0900C9 = 2131296457;
	public static final int RES_7F0900CA = 2131296458;
	public static final int RES_7F0900CB = 2131296459;
	public static final int RES_7F0900CC = 2131296460;
	public static final int RES_7F0900CD = 2131296461;
	public static final int RES_7F0900CE = 2131296462;
	public static final int RES_7F0900CF = 2131296463;
	
	/**
	 * Nineteen entries, 0xD0 = 208 to 0xE2 = 226, values 2131296464 to 2131296482.
	 */
	public static final int RES_7F0900D0 = 2131296464;
	public static final int RES_7F0900D1 = 2131296465;
	public static final int RES_7F0900D2 = 2131296466;
	public static final int RES_7F0900D3 = 2131296467;
	public static final int RES_7F0900D4 = 2131296468;
	public static final int RES_7F0900D5 = 2131296469;
	public static final int RES_7F0900D6 = 2131296470;
	public static final int RES_7F0900D7 = 2131296471;
	public static final int RES_7F0900D8 = 2131296472;
	public static final int RES_7F0900D9 = 2131296473;
	public static final int RES_7F0900DA = 2131296474;
	public static final int RES_7F0900DB = 2131296475;
	public static final int RES_7F0900DC = 2131296476;
	public static final int RES_7F0900DD = 2131296477;
	public static final int RES_7F0900DE = 2131296478;
	public static final int RES_7F0900DF = 2131296479;
	public static final int RES_7F0900E0 = 2131296480;
	public static final int RES_7F0900E1 = 2131296481;
	public static final int RES_7F0900E2 = 2131296482;
	
	/**
	 * Seven entries, 0xE3 = 227 to 0xE9 = 233, values 2131296483 to 2131296489.
	 */
	public static final int RES_7F0900E3 = 2131296483;
	public static final int RES_7F0900E4 = 2131296484;
	public static final int RES_7F0900E5 = 2131296485;
	public static final int RES_7F0900E6 = 2131296486;
	public static final int RES_7F0900E7 = 2131296487;
	public static final int RES_7F0900E8 = 2131296488;
	public static final int RES_7F0900E9 = 2131296489;
	
	/**
	 * Nineteen entries, 0xEA = 234 to 0xFC = 252, values 2131296490 to 2131296508.
	 */
	public static final int RES_7F0900EA = 2131296490;
	public static final int RES_7F0900EB = 2131296491;
	public static final int RES_7F0900EC = 2131296492;
	public static final int RES_7F0900ED = 2131296493;
	public static final int RES_7F0900EE = 2131296494;
	public static final int RES_7F0900EF = 2131296495;
	public static final int RES_7F0900F0 = 2131296496;
	public static final int RES_7F0900F1 = 2131296497;
	public static final int RES_7F0900F2 = 2131296498;
	public static final int RES_7F0900F3 = 2131296499;
	public static final int RES_7F0900F4 = 2131296500;
	public static final int RES_7F0900F5 = 2131296501;
	public static final int RES_7F0900F6 = 2131296502;
	public static final int RES_7F0900F7 = 2131296503;
	public static final int RES_7F0900F8 = 2131296504;
	public static final int RES_7F0900F9 = 2131296505;
	public static final int RES_7F0900FA = 2131296506;
	public static final int RES_7F0900FB = 2131296507;
	public static final int RES_7F0900FC = 2131296508;
	
	/**
	 * The offset crosses from two to three hex digits in this group. 0xFF = 255 gives 2131296511
	 * and the next field, 0x100 = 256, gives 2131296512, still one apart, while every name keeps
	 * four digits after 7F09.
	 */
	public static final int RES_7F0900FD = 2131296509;
	public static final int RES_7F0900FE = 2131296510;
	public static final int RES_7F0900FF = 2131296511;
	public static final int RES_7F090100 = 2131296512;
	public static final int RES_7F090101 = 2131296513;
	public static final int RES_7F090102 = 2131296514;
	public static final int RES_7F090103 = 2131296515;
	
	/**
	 * Last group, 22 entries from 0x104 (260), value 2131296516, to 0x119 (281).
	 */
	public static final int RES_7F090104 = 2131296516;
	public static final int RES_7F090105 = 2131296517;
	public static final int RES_7F090106 = 2131296518;
	public static final int RES_7F090107 = 2131296519;
	public static final int RES_7F090108 = 2131296520;
	public static final int RES_7F090109 = 2131296521;
	public static final int RES_7F09010A = 2131296522;
	public static final int RES_7F09010B = 2131296523;
	public static final int RES_7F09010C = 2131296524;
	public static final int RES_7F09010D = 2131296525;
	public static final int RES_7F09010E = 2131296526;
	public static final int RES_7F09010F = 2131296527;
	public static final int RES_7F090110 = 2131296528;
	public static final int RES_7F090111 = 2131296529;
	public static final int RES_7F090112 = 2131296530;
	public static final int RES_7F090113 = 2131296531;
	public static final int RES_7F090114 = 2131296532;
	public static final int RES_7F090115 = 2131296533;
	public static final int RES_7F090116 = 2131296534;
	public static final int RES_7F090117 = 2131296535;
	public static final int RES_7F090118 = 2131296536;
	/**
	 * Highest value in the class: 0x119 = 281, so 2131296256 + 281 = 2131296537. That is below
	 * Integer.MAX_VALUE (2147483647), so every value here is a positive int. Since all 282 values
	 * differ, any of them can appear together as case labels in one switch.
	 */
	public static final int RES_7F090119 = 2131296537;
}
