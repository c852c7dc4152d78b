package abdelrahman.hangmangame2;

/**
 * The check grid over the letter grid: every cell starts empty, and Game marks a tapped cell.
 */
public class CheckImageAdapter extends ImageAdapter {

	public CheckImageAdapter(Game c) {
		super(c);
	}

	@Override
	Integer Thumbnail(int position) {
		return Constants.Normal_Thumbnail[0];
	}
}
