/*
 * Plain data for one permission row; a preview resource id of 0 means that preview image stays
 * hidden.
 */
package info.selmevia.android.appsettingPro;

public class PermissionItem
{
	public String key = "";
	
	public String title = "";
	
	public String description = "";
	
	public boolean visible = false;
	
	public boolean required = false;
	
	public int preview1Res = 0;
	
	public int preview2Res = 0;
}
