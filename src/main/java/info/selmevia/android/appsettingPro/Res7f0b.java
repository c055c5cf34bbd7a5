/*
 * Holds 89 int constants, RES_7F0B0000 through RES_7F0B0058, each set to the decimal form of the
 * hex number in its name, with no gaps. Every value is 0x7F0B0000 = 2131427328 plus an offset from
 * 0 to 0x58 (88). The blank lines split the run into groups of 26, 26, 26 and 11 without breaking
 * the count. As static final ints set from literals, the values are copied into calling classes at
 * compile time, so those classes must be recompiled when a value here changes.
 */
package info.selmevia.android.appsettingPro;

public final class Res7f0b {
	/**
	 * Base value: 0x7F0B0000 is 0x7F0A0000 + 65536 = 2131361792 + 65536 = 2131427328, one step of
	 * 0x10000 past the base used by the 7F0A constants.
	 */
	public static final int RES_7F0B0000 = 2131427328;
	public static final int RES_7F0B0001 = 2131427329;
	public static final int RES_7F0B0002 = 2131427330;
	public static final int RES_7F0B0003 = 2131427331;
	public static final int RES_7F0B0004 = 2131427332;
	public static final int RES_7F0B0005 = 2131427333;
	public static final int RES_7F0B0006 = 2131427334;
	public static final int RES_7F0B0007 = 2131427335;
	public static final int RES_7F0B0008 = 2131427336;
	public static final int RES_7F0B0009 = 2131427337;
	public static final int RES_7F0B000A = 2131427338;
	public static final int RES_7F0B000B = 2131427339;
	public static final int RES_7F0B000C = 2131427340;
	public static final int RES_7F0B000D = 2131427341;
	public static final int RES_7F0B000E = 2131427342;
	public static final int RES_7F0B000F = 2131427343;
	public static final int RES_7F0B0010 = 2131427344;
	public static final int RES_7F0B0011 = 2131427345;
	public static final int RES_7F0B0012 = 2131427346;
	public static final int RES_7F0B0013 = 2131427347;
	public static final int RES_7F0B0014 = 2131427348;
	public static final int RES_7F0B0015 = 2131427349;
	public static final int RES_7F0B0016 = 2131427350;
	public static final int RES_7F0B0017 = 2131427351;
	public static final int RES_7F0B0018 = 2131427352;
	/**
	 * 0x19 = 25 gives 2131427353, and the next field, 0x1A = 26, continues at 2131427354 after the
	 * blank line.
	 */
	public static final int RES_7F0B0019 = 2131427353;
	
	public static final int RES_7F0B001A = 2131427354;
	public static final int RES_7F0B001B = 2131427355;
	public static final int RES_7F0B001C = 2131427356;
	public static final int RES_7F0B001D = 2131427357;
	public static final int RES_7F0B001E = 2131427358;
	public static final int RES_7F0B001F = 2131427359;
	public static final int RES_7F0B0020 = 2131427360;
	public static final int RES_7F0B0021 = 2131427361;
	public static final int RES_7F0B0022 = 2131427362;
	public static final int RES_7F0B0023 = 2131427363;
	public static final int RES_7F0B0024 = 2131427364;
	public static final int RES_7F0B0025 = 2131427365;
	public static final int RES_7F0B0026 = 2131427366;
	public static final int RES_7F0B0027 = 2131427367;
	public static final int RES_7F0B0028 = 2131427368;
	public static final int RES_7F0B0029 = 2131427369;
	public static final int RES_7F0B002A = 2131427370;
	public static final int RES_7F0B002B = 2131427371;
	public static final int RES_7F0B002C = 2131427372;
	public static final int RES_7F0B002D = 2131427373;
	public static final int RES_7F0B002E = 2131427374;
	public static final int RES_7F0B002F = 2131427375;
	public static final int RES_7F0B0030 = 2131427376;
	public static final int RES_7F0B0031 = 2131427377;
	public static final int RES_7F0B0032 = 2131427378;
	public static final int RES_7F0B0033 = 2131427379;
	
	/**
	 * 0x34 = 52 gives 2131427380, and the group runs through 0x4D = 77, value 2131427405.
	 */
	public static final int RES_7F0B0034 = 2131427380;
	public static final int RES_7F0B0035 = 2131427381;
	public static final int RES_7F0B0036 = 2131427382;
	public static final int RES_7F0B0037 = 2131427383;
	public static final int RES_7F0B0038 = 2131427384;
	public static final int RES_7F0B0039 = 2131427385;
	public static final int RES_7F0B003A = 2131427386;
	public static final int RES_7F0B003B = 2131427387;
	public static final int RES_7F0B003C = 2131427388;
	public static final int RES_7F0B003D = 2131427389;
	public static final int RES_7F0B003E = 2131427390;
	public static final int RES_7F0B003F = 2131427391;
	public static final int RES_7F0B0040 = 2131427392;
	public static final int RES_7F0B0041 = 2131427393;
	public static final int RES_7F0B0042 = 2131427394;
	public static final int RES_7F0B0043 = 2131427395;
	public static final int RES_7F0B0044 = 2131427396;
	public static final int RES_7F0B0045 = 2131427397;
	public static final int RES_7F0B0046 = 2131427398;
	public static final int RES_7F0B0047 = 2131427399;
	public static final int RES_7F0B0048 = 2131427400;
	public static final int RES_7F0B0049 = 2131427401;
	public static final int RES_7F0B004A = 2131427402;
	public static final int RES_7F0B004B = 2131427403;
	public static final int RES_7F0B004C = 2131427404;
	public static final int RES_7F0B004D = 2131427405;
	
	/**
	 * Last group: 0x4E = 78 gives 2131427406, up to 0x58 = 88, value 2131427416.
	 */
	public static final int RES_7F0B004E = 2131427406;
	public static final int RES_7F0B004F = 2131427407;
	public static final int RES_7F0B0050 = 2131427408;
	public static final int RES_7F0B0051 = 2131427409;
	public static final int RES_7F0B0052 = 2131427410;
	public static final int RES_7F0B0053 = 2131427411;
	public static final int RES_7F0B0054 = 2131427412;
	public static final int RES_7F0B0055 = 2131427413;
	public static final int RES_7F0B0056 = 2131427414;
	public static final int RES_7F0B0057 = 2131427415;
	/**
	 * Highest value here, 2131427416, stays below the 7F0C base of 2131492864, so these values
	 * never overlap the constant in Res7f0c.
	 */
	public static final int RES_7F0B0058 = 2131427416;
}
