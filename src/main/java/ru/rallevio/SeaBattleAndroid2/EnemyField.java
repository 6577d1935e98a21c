/*
 * Builds the computer side's 10 by 10 grid of EnemyCell buttons and adds row i to the table row
 * enemyrow i of the current layout. The grid lives in the static cells array so the players and
 * GameMenu can reach it without an instance, and building a new EnemyField replaces it for all of
 * them. frozen is the shared switch that GameMenu's click listener reads to ignore taps outside
 * the human's turn.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.widget.TableRow;

class EnemyField{
	
	public static boolean frozen = false;
	Activity activity;
	static Cell [][] cells;
	
	EnemyField(Activity activity){
		
		this.activity = activity;
		
		cells = new Cell[10][10];
		
		// The rows are looked up in the current content view, so the game layout must be set
		// before construction, as GameMenu.startGame does.
		TableRow r0 = (TableRow) activity.findViewById(R.id.enemyrow0);
		TableRow r1 = (TableRow) activity.findViewById(R.id.enemyrow1);
		TableRow r2 = (TableRow) activity.findViewById(R.id.enemyrow2);
		TableRow r3 = (TableRow) activity.findViewById(R.id.enemyrow3);
		TableRow r4 = (TableRow) activity.findViewById(R.id.enemyrow4);
		TableRow r5 = (TableRow) activity.findViewById(R.id.enemyrow5);
		TableRow r6 = (TableRow) activity.findViewById(R.id.enemyrow6);
		TableRow r7 = (TableRow) activity.findViewById(R.id.enemyrow7);
		TableRow r8 = (TableRow) activity.findViewById(R.id.enemyrow8);
		TableRow r9 = (TableRow) activity.findViewById(R.id.enemyrow9);
		
		
		// enemy grid of cells
		for (int i=0;i<10;i++){
			for (int j=0;j<10;j++){
				Cell cell = new EnemyCell(activity, i, j);
				
			    Display display = activity.getWindowManager().getDefaultDisplay();
			    Point size = new Point();
			    int width;
			    // cell size depends on the screen height
			    display.getSize(size);
			    
			    // Shorter screens get narrower cells. On a 480 by 800 screen the height is at
			    // least 600, so each cell is 480/12 = 40 pixels. At a height of 360 it would be
			    // 480/19 = 25.
			    if (size.y < 400) width = size.x/19;
			    else if (size.y < 600) width = size.x/15;
			    else width = size.x/12;	        
			    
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
