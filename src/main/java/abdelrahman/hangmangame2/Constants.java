/*
 * Holds a shared pair of drawable ids used as thumbnail images.
 */
package abdelrahman.hangmangame2;

public class Constants {
	public static int[]  Normal_Thumbnail = {R.drawable.empty,R.drawable.ball};

}
