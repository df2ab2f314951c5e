/*
 * Keeps the board as an 8 by 8 int grid indexed [y-1][x-1] from 1-based coordinates. A value of 0
 * means empty, and an occupied square holds color*1000 + type*100 + x*10 + y. UpdateBoard and
 * ZeroCoord write squares, and the Read methods unpack a value digit by digit. GetTypeAsChar turns
 * the type into a letter for DisplayBoard. GetPieceByCoord uses the stored type to choose which of
 * a player's piece fields to compare with the coordinate.
 */
package board;

import game.Chess_Player;

import pieces.Pawn;
import pieces.Piece;


public class Chess_Board 
{	
	/**
	 * A zero entry is an empty square and decodes to type 0.
	 */
	private int situation[][];
	
	public Chess_Board(){
		Init();
	}
	
	private void Init(){
		situation = new int[8][8];
		for(int i = 0; i<8; i++){
			for(int j = 0; j<8; j++){
				situation[i][j] = 0;
			}
		}	
	}
	
	
	@Deprecated
	public void DisplaySituation(){
		System.out.println("");
		for(int i = 0; i<8; i++){
			for(int j = 0; j<8; j++){
				if(situation[i][j]==0){
					System.out.print(""+situation[i][j]+"");
				}
				else{
					System.out.print(""+situation[i][j]+"");
				}
			}
			System.out.println("\n");
		}
	}
	
	public void DisplayBoard(){
		
		// The tile colour flips after every square and once more after each row, because eight
		// flips bring it back to its start and rows must alternate.
		boolean tile = true;
		
		System.out.print("   "+"    ");
		for(int i = 0; i<8; i++){
			System.out.print(" "+(i+1)+" ");
		}
		System.out.println();
		
		// Row labels are y and the header numbers are x, matching the [y-1][x-1] indexing.
		for(int i = 0; i<8; i++){
			
			if(tile){
				System.out.print("   "+(i+1)+"   ");
			}
			else{
				System.out.print("   "+(i+1)+"   ");
			}
			
			for(int j = 0; j<8; j++){
				// '*' marks an empty square
				if(GetTypeAsChar(situation[i][j])!='*'){
					// Color code 1 is drawn as bold white text and any other code as black, on a
					// yellow (43) or green (42) background chosen by tile; the \033[0m at each row
					// end resets the terminal.
					if(ReadColorAsInt(situation[i][j])==1){
						if(tile){
							System.out.print("\033[0;43;1;37m "+GetTypeAsChar(situation[i][j])+" ");
						}
						else{
							System.out.print("\033[0;42;1;37m "+GetTypeAsChar(situation[i][j])+" ");
						}
					}
					else{
						if(tile){
							System.out.print("\033[0;43;30m "+GetTypeAsChar(situation[i][j])+" ");
						}
						else{
							System.out.print("\033[0;42;30m "+GetTypeAsChar(situation[i][j])+" ");
						}
					}
				}
				else{
					if(tile){
						System.out.print("\033[0;43m "+GetTypeAsChar(situation[i][j])+" ");
					}
					else{
						System.out.print("\033[0;42m "+GetTypeAsChar(situation[i][j])+" ");
					}
				}

				tile = ToggleTile(tile);
			}
			if(tile){
				System.out.print("\033[0m\n");
			}
			else {
				System.out.print("\033[0m\n");
			}
			tile = ToggleTile(tile);
		}
		System.out.println("");
	}
	
	private boolean ToggleTile(boolean b){
		if(b==true){
			return false;
		}
		else{
			return true;
		}
	}
	
	/**
	 * True is stored as color 1 and false as 2; x and y must be 1 to 8 or the array index throws.
	 */
	public void UpdateBoard(boolean color, int type, Chess_Coord pos){
		int col;
		
		if(color){
			col = 1;
		}
		else{
			col = 2;
		}
		
		situation[pos.GetY()-1][pos.GetX()-1] = ConvertParamsAsInt(col, type, pos);
	}
	
	public void ZeroCoord(Chess_Coord pos){
		
		situation[pos.GetY()-1][pos.GetX()-1] = 0;
	}
	
	public int GetPosParamsAsInt(Chess_Coord pos){
		
		return situation[pos.GetY()-1][pos.GetX()-1];
	}
	
	// Packs a square as color*1000 + type*100 + x*10 + y
	private int ConvertParamsAsInt(int color, int type, Chess_Coord pos){
		int x_;
		int y_;
		int type_;
		int color_;
		
		x_=pos.GetX()*10;
		y_=pos.GetY();
		type_=type*100;
		color_=color*1000;
		
		// For example, color 1 and type 2 at x=3, y=5 give 1000+200+30+5 = 1235.
		return color_+type_+x_+y_;
	}
	
	/**
	 * Returns a pawn at (-10,-10) when the square is empty, its type is not 1 to 6, or no pawn or
	 * king field matches; rook, knight, bishop and queen misses go on to SearchExtras instead.
	 * Only the given player's pieces are compared, whatever color the square holds.
	 */
	public Piece GetPieceByCoord(Chess_Coord coord, Chess_Player p){
		int n;
		int typ;
		Pawn temp = new Pawn(new Chess_Coord(-10,-10), true);

		n = GetPosParamsAsInt(coord);
		
		if(n!=0){
		
			typ = ReadTypeAsInt(n);
			
			switch(typ){
			case 1:
				if(coord.equals(p.p1.GetPos())){
					return p.p1;
				}
				else if(coord.equals(p.p2.GetPos())){
					return p.p2;
				}
				else if(coord.equals(p.p3.GetPos())){
					return p.p3;
				}
				else if(coord.equals(p.p4.GetPos())){
					return p.p4;
				}
				else if(coord.equals(p.p5.GetPos())){
					return p.p5;
				}
				else if(coord.equals(p.p6.GetPos())){
					return p.p6;
				}
				else if(coord.equals(p.p7.GetPos())){
					return p.p7;
				}
				else if(coord.equals(p.p8.GetPos())){
					return p.p8;
				}
				else return temp;
			case 2:
				if(coord.equals(p.r1.GetPos())){
					return p.r1;
				}
				else if(coord.equals(p.r2.GetPos())){
					return p.r2;
				}
				else{
					return SearchExtras(coord, p);
				}
			case 3:
				if(coord.equals(p.n1.GetPos())){
					return p.n1;
				}
				else if(coord.equals(p.n2.GetPos())){
					return p.n2;
				}
				else{
					return SearchExtras(coord, p);
				}	
			case 4:
				if(coord.equals(p.b1.GetPos())){
					return p.b1;
				}
				else if(coord.equals(p.b2.GetPos())){
					return p.b2;
				}
				else{
					return SearchExtras(coord, p);
				}
			case 5:
				if(coord.equals(p.q.GetPos())){
					return p.q;
				}
				else{
					return SearchExtras(coord, p);
				}
			case 6:
				if(coord.equals(p.k.GetPos())){
					return p.k;
				}
				else return temp;
			default:
				return temp;
			}
		}
		else return temp;
	}
	
	/**
	 * Compares the coordinate with the player's extra fields from e1 onward only when GetPromCount
	 * is positive, and returns a pawn at (-1,-1) when nothing matches.
	 */
	private Piece SearchExtras(Chess_Coord coord, Chess_Player p){
		int prom = p.GetPromCount();
		Piece temp = new Pawn(new Chess_Coord(-1, -1), true);
		
		if(prom>0){
			for(int i = 1; i<=prom; i++){
				switch(i){
				case 1:
					if(p.e1.GetPos().equals(coord)){
						return p.e1;
					}
				case 2:
					if(p.e2.GetPos().equals(coord)){
						return p.e2;
					}
				case 3:
					if(p.e3.GetPos().equals(coord)){
						return p.e3;
					}
				case 4:
					if(p.e4.GetPos().equals(coord)){
						return p.e4;
					}
				case 5:
					if(p.e5.GetPos().equals(coord)){
						return p.e5;
					}
				case 6:
					if(p.e6.GetPos().equals(coord)){
						return p.e6;
					}
				case 7:
					if(p.e7.GetPos().equals(coord)){
						return p.e7;
					}
				case 8:
					if(p.e8.GetPos().equals(coord)){
						return p.e8;
					}
				}
			}
			return temp;
		}
		else return temp;
	}
	
	/**
	 * Integer division drops the lower three digits, so 1235 gives 1.
	 */
	public int ReadColorAsInt(int n){

		return n/1000;
	}
	
	/**
	 * Subtracts color*1000 and divides by 100, so 1235 gives 235 and then 2.
	 */
	public int ReadTypeAsInt(int n){
		int i=0, j=0;
		
		i=(ReadColorAsInt(n))*1000;
		i=n-i;
		j=i/100;
		
		return j;
	}
	
	/**
	 * Removes the color and type parts, then divides by 10: 1235 gives 35 and then 3.
	 */
	public int ReadXAsInt(int n){
		int i=0, j=0, k=0;
		
		i=(ReadColorAsInt(n))*1000;
		i=n-i;
		j=ReadTypeAsInt(n);
		j=100*j;
		j=i-j;
		k=j/10;
		
		return k;
	}
	
	/**
	 * What is left after removing the color, type and x parts is y: 1235 leaves 35 minus 30, which
	 * is 5.
	 */
	public int ReadYAsInt(int n){
		int i=0, j=0, k=0;
		
		i=(ReadColorAsInt(n))*1000;
		i=n-i;
		j=ReadTypeAsInt(n);
		j=100*j;
		j=i-j;
		k=ReadXAsInt(n);
		k=10*k;
		k=j-k;
		
		return k;
	}
	
	/**
	 * Any unknown type code, including 0 for an empty square, gives '*'.
	 */
	public char GetTypeAsChar(int n){
		char c;
		int type=0;
		
		type = ReadTypeAsInt(n);
		switch(type){
		case 1:
			c='P';
			break;
		case 2:
			c='R';
			break;
		case 3:
			c='N';
			break;
		case 4:
			c='B';
			break;
		case 5:
			c='Q';
			break;
		case 6:
			c='K';
			break;
		default:
			c='*';
			break;
		}
		return c;
	}
}
