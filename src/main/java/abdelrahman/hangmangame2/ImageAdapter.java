package abdelrahman.hangmangame2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The letter grid: cell n shows the tile of Letters[n].
 */
public class ImageAdapter extends BaseAdapter {
	Game game;

	public ImageAdapter(Game c) {
		game = c;
	}

	public int getCount() {
		return game.Letters.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(game);
			// Both grids make their cells alike, so the check grid lies exactly over the letters.
			imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
					(int) (40 * game.getResources().getDisplayMetrics().density)));
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(Thumbnail(position));
		return imageView;
	}

	Integer Thumbnail(int position) {
		return game.LetterIntoInteger(game.Letters[position]);
	}
}
