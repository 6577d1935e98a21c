/*
 * Draws one grid square as a button whose background shows two flags, occupied and shot, plus the
 * state of the ship in whoOccupies. The constructor gives the button a water background and a
 * square size, which Field and EnemyField then replace with their own layout params. setShipImage
 * must be called after a flag or the ship changes, since nothing redraws the cell on its own.
 * Ships.getPosition tells it which piece of a ship this cell holds, so the bow, middle and stern
 * images line up.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.app.Activity;
import android.widget.Button;
import android.widget.TableRow;

public class Cell extends Button{
        
        /**
         * Both flags start false, so a fresh cell falls through to the water branch of
         * setShipImage.
         */
        boolean occupied = false;
        boolean shot = false;
        /**
         * Must be set whenever occupied is true, because every ship branch of setShipImage
         * dereferences it.
         */
        Ships whoOccupies;
        protected Activity activity;
        /**
         * line and column are this cell's row and column in its 10 by 10 grid; the click handler
         * and PlayerHuman use them to find the matching cell.
         */
        int line;
        int column;
        
        @SuppressWarnings("deprecation")
		public Cell(Activity activity, int i, int j){
                super(activity);
                this.activity = activity;
                line = i;
                column = j;
                float d = activity.getResources().getDisplayMetrics().density;
                // Dimension times density, rounded by adding 0.5 before truncating: a product of
                // 44.7 becomes 45.2 and is stored as 45.
                int size = (int) ((activity.getResources().getDimension(R.dimen.cell)) * d + 0.5f);// whole image view is fit to the button
                setLayoutParams(new TableRow.LayoutParams(size,size));
                setBackground(activity.getResources().getDrawable(R.drawable.water));
        }
        
        public void setShipImage(){
        	
        	// The branches run from most to least specific, so a sunk ship is tested before the
        	// plain occupied branch, which would otherwise draw an intact hull over it.
        	if (this.occupied && this.shot == true && whoOccupies.destroyed == true){
        		Position p = whoOccupies.getPosition(Cell.this);
        		switch (p){
            		case VERTICAL_START:
            			this.setBackground(activity.getResources().getDrawable(R.drawable.pered_vertical_destroyed));
            			break;
            		case VERTICAL_MID:
            			this.setBackground(activity.getResources().getDrawable(R.drawable.mid_vertical_destroyed));
            			break;
            		case VERTICAL_END:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.zad_vertical_destroyed));
                		break;
            		case HORIZONTAL_START:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.pered_horizontal_destroyed));
                		break;
            		case HORIZONTAL_MID:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.mid_horizontal_destroyed));
                		break;
            		case HORIZONTAL_END:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.zad_horizontal_destroyed));
                		break;
            		case SOLO:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.solo_destroyed));
                		break;
            		}  
        	}
        	else if (this.occupied == true && this.shot == true && whoOccupies.destroyed != true){
        		this.setBackground(activity.getResources().getDrawable(R.drawable.fire)); 
        	}
        	else if (this.occupied == true){
        		Position p = whoOccupies.getPosition(Cell.this);
        		switch (p){
            		case VERTICAL_START:
            			this.setBackground(activity.getResources().getDrawable(R.drawable.pered_vertical));
            			break;
            		case VERTICAL_MID:
            			this.setBackground(activity.getResources().getDrawable(R.drawable.mid_vertical));
            			break;
            		case VERTICAL_END:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.zad_vertical));
                		break;
            		case HORIZONTAL_START:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.pered_horizontal));
                		break;
            		case HORIZONTAL_MID:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.mid_horizontal));
                		break;
            		case HORIZONTAL_END:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.zad_horizontal));
                		break;
            		case SOLO:
                		this.setBackground(activity.getResources().getDrawable(R.drawable.solo));
                		break;
        		} 
        		
        	}
        	else if (this.occupied != true && this.shot == true){
        		this.setBackground(activity.getResources().getDrawable(R.drawable.shot));
        	}
        	else{
        		this.setBackground(activity.getResources().getDrawable(R.drawable.water));
        	}
        }
}
