/*
 * Base for both players: each keeps its fleet in shipsArray and answers turn and shoot.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.app.Activity;

public abstract class Player {
    
    abstract int turn();
    abstract int shoot(int l, int c);
    Ships[] shipsArray;
    Activity activity;
    
    Player (Activity act){
    	this.activity = act;
    }
    
}
