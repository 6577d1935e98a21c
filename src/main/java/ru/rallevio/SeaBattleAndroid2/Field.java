/*
 * Builds the human's 10 by 10 grid of plain Cell buttons, so the player's own ships are drawn, and
 * adds row i to the table row row i. Like EnemyField, it keeps the grid in a static array that the
 * computer's shots and PlayerHuman's constructor index by line and column, and rebuilding it
 * replaces that array for every reader.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.widget.TableRow;

public class Field {
	
	/**
	 * Starts true and is set true again by GameMenu.checkWinner when a game ends.
	 */
	public static boolean frozen = true;
	Activity activity;
	static Cell [][] cells;
	
	Field(Activity activity){
		
		this.activity = activity;
		
		cells = new Cell[10][10];
		
		TableRow r0 = (TableRow) activity.findViewById(R.id.row0);
		TableRow r1 = (TableRow) activity.findViewById(R.id.row1);
		TableRow r2 = (TableRow) activity.findViewById(R.id.row2);
		TableRow r3 = (TableRow) activity.findViewById(R.id.row3);
		TableRow r4 = (TableRow) activity.findViewById(R.id.row4);
		TableRow r5 = (TableRow) activity.findViewById(R.id.row5);
		TableRow r6 = (TableRow) activity.findViewById(R.id.row6);
		TableRow r7 = (TableRow) activity.findViewById(R.id.row7);
		TableRow r8 = (TableRow) activity.findViewById(R.id.row8);
		TableRow r9 = (TableRow) activity.findViewById(R.id.row9);
		
		
		// player grid of cells size
		for (int i=0;i<10;i++){
			for (int j=0;j<10;j++){
				//for smart phones or tablets if needed
			    Display display = activity.getWindowManager().getDefaultDisplay();
			    Point size = new Point();
			    display.getSize(size);
			    // Width is always a twentieth of the screen width, whatever the height; 480 pixels
			    // gives 24-pixel cells.
			    int width = size.x/20;
			        
			    Cell cell = new Cell(activity, i,j);
			    cell.setLayoutParams(new TableRow.LayoutParams(width,width));
				cells[i][j] = cell;
				
				// where to put the cell
				switch(i){
					case 0: r0.addView(cells[i][j]); break;
					case 1: r1.addView(cells[i][j]); break;
					case 2: r2.addView(cells[i][j]); break;
					case 3: r3.addView(cells[i][j]); break;
					case 4: r4.addView(cells[i][j]); break;
					case 5: r5.addView(cells[i][j]); break;
					case 6: r6.addView(cells[i][j]); break;
					case 7: r7.addView(cells[i][j]); break;
					case 8: r8.addView(cells[i][j]); break;
					case 9: r9.addView(cells[i][j]); break;	
				}
			}
		}
	}
}
