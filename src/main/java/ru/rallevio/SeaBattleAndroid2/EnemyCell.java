/*
 * Draws a square of the opponent's grid and differs from Cell only in one way: a ship part not yet
 * hit is painted as water, so the computer's fleet stays hidden until it is shot.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.app.Activity;

class EnemyCell extends Cell{

	public EnemyCell(Activity activity, int i, int j) {
		super(activity, i, j);
	}
	
	/**
	 * Same branch order as Cell.setShipImage but with no intact-ship branch, so an occupied,
	 * unshot cell reaches the final else and looks like open sea.
	 */
	public void setShipImage(){

		// when hit and destroyed 
		if (this.occupied == true && this.shot == true && whoOccupies.destroyed == true){
			Position p = whoOccupies.getPosition(EnemyCell.this);
			switch(p){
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
		// when hit and not destroyed
		else if (this.occupied == true && this.shot == true && whoOccupies.destroyed != true){
			// Until its last piece is hit, the player sees only fire, not the ship's shape.
			this.setBackground(activity.getResources().getDrawable(R.drawable.fire)); 
		}
		
		// when missed
		else if (this.occupied != true && this.shot == true){
			this.setBackground(activity.getResources().getDrawable(R.drawable.shot));
		}
		// in any other case
		else{
			this.setBackground(activity.getResources().getDrawable(R.drawable.water));
		}
	}
}
