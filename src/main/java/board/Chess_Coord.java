/*
 * Holds a mutable x,y pair that Chess_Board reads as 1-based board coordinates, with (0,0) by
 * default. equals takes a Chess_Coord, so it overloads Object.equals and does not override it.
 */
package board;



public class Chess_Coord 
{
	private int x;
	private int y;
	
	
	public Chess_Coord(){
		this.x=0;
		this.y=0;
	}
	
	public Chess_Coord(int a, int b){
		this.x=a;
		this.y=b;
	}
	
	public int GetX(){
		return this.x;
	}
	
	public int GetY(){
		return this.y;
	}
	
	public void SetX(int n){
		this.x=n;
	}
	
	public void SetY(int n){
		this.y=n;
	}
	
	public void SetXY(int a, int b){
		this.x=a;
		this.y=b;
	}
	
	public boolean equals(Chess_Coord o){
		if(this.x==o.x&&this.y==o.y){
			return true;
		}
		else return false;
	}
}
