/*
 * Implements a chess knight that checks and carries out its own L-shaped moves on a Chess_Board.
 * Move1 calls ValidateMove, which builds the eight knight targets with GetMoveOptions and accepts
 * the target only if it is one of them and holds no friendly piece. On success, Move1 captures any
 * opponent piece on the target, moves the piece, updates both board squares and returns 1;
 * otherwise it returns 0.
 */
package pieces;

import board.Chess_Board;
import board.Chess_Coord;

import game.Chess_Player;

public class Knight extends Piece {

	public Knight(Chess_Coord coord,boolean white) 
	{
		// Type code 3 is the knight's type, and it is also what IsDead in Piece compares the
		// position against.
		super(3,coord,white);
	}
	//instance method
	public int Move1(Chess_Coord coord,Chess_Board b,Chess_Player p,Chess_Player opponent)
	{
		if(ValidateMove(coord,b,opponent))
		{
			// The opponent is checked and killed before the board is updated, because UpdateBoard
			// overwrites the target square.
			if(OpponentOnCoord(coord,b,opponent))
				Kill(b.GetPieceByCoord(coord, opponent),b);
			
			// The old coordinate is kept so that its square can be cleared once the new one is
			// written.
			Chess_Coord temp = GetPos();
			SetPos(coord);

			b.UpdateBoard(GetColor(), GetType(), coord);
			b.ZeroCoord(temp);
			
			if(!GetHasMoved())
				SetHasMoved();
								
			return 1;
		}
		else
			return 0;
	}
   
	//is an opponent piece on this coordinate
	private boolean OpponentOnCoord(Chess_Coord coord,Chess_Board b,Chess_Player opponent)
	{
		int n=0;
		
		n = b.GetPosParamsAsInt(coord);
		
		if(n==0)
			return false;
		else if ((opponent.color) == b.ReadColorAsInt(n))
			return true;
		else
			return false;
	}
	
	//is an friendly piece on this coordinate?
	private boolean FriendlyOnCoord(Chess_Coord coord,Chess_Board b,Chess_Player opponent)
	{
		int n=0;
		
		n = b.GetPosParamsAsInt(coord);
		
		// Any occupied square whose colour differs from the opponent's counts as friendly.
		if(n==0)
			return false;
		else if (opponent.color != b.ReadColorAsInt(n))
			return true;
		else
			return false;
	}

	private Chess_Coord [] GetMoveOptions()
	{
		int coordX = GetPos().GetX();
   		int coordY = GetPos().GetY();
   		Chess_Coord[] options = new Chess_Coord[8];	
   		Chess_Coord temp;
   		//-2,-1
   		int tempX,tempY;
   		// Targets must stay within 1..8 on both axes. For example, a knight at (2,1) gives tempX 0
   		// here, so option 0 becomes the (-1,-1) placeholder.
   		if( (tempX=coordX-2) > 0 && (tempY=coordY-1) >0)
   			temp = new Chess_Coord(tempX,tempY);
   		else
   			temp = new Chess_Coord(-1,-1);
   		options[0] = temp;
   		//-1,-2
   		if( (tempX=coordX-1) > 0 && (tempY=coordY-2) >0)
   			temp = new Chess_Coord(tempX,tempY);
   		else
   			temp = new Chess_Coord(-1,-1);
   		options[1] = temp;
   		//1,-2
   		if( (tempX=coordX+1) < 9 && (tempY=coordY-2) >0)
   			temp = new Chess_Coord(tempX,tempY);
   		else
   			temp = new Chess_Coord(-1,-1);
   		options[2] = temp;
   		//2,-1
   		if( (tempX=coordX+2) < 9 && (tempY=coordY-1) >0)
   			temp = new Chess_Coord(tempX,tempY);
   		else
   			temp = new Chess_Coord(-1,-1);
   		options[3] = temp;
   		//2,1
   		if( (tempX=coordX+2) < 9 && (tempY=coordY+1) <9)
   			temp = new Chess_Coord(tempX,tempY);
   		else
   			temp = new Chess_Coord(-1,-1);
   		options[4] = temp;
   		//1,2
   		if( (tempX=coordX+1) < 9 && (tempY=coordY+2) <9)
   			temp = new Chess_Coord(tempX,tempY);
   		else
   			temp = new Chess_Coord(-1,-1);
   		options[5] = temp;
   		//-1,2
   		if( (tempX=coordX-1) > 0 && (tempY=coordY+2) <9)
   			temp = new Chess_Coord(tempX,tempY);
   		else
   			temp = new Chess_Coord(-1,-1);
   		options[6] = temp;
   		//-2,1
   		if( (tempX=coordX-2) > 0 && (tempY=coordY+1) <9)
	   		temp = new Chess_Coord(tempX,tempY);
	   	else
	   		temp = new Chess_Coord(-1,-1);
   		options[7] = temp;
   		
   		return options;
	}
	public boolean ValidateMove(Chess_Coord coord,Chess_Board b,Chess_Player opponent)
    {
   		Chess_Coord[] moves = GetMoveOptions();
   		
   		for(int i =0; i < 8;++i)   {
   			if( moves[i].equals(coord) )
   			{
   				//the move is allowed if no friendly piece is on this coord
   				if(!FriendlyOnCoord(coord,b,opponent))
   					return true;
   			}
   		}
   		return false;
    }
    
    public boolean Kill(Piece o,Chess_Board b)
    {
   	 o.Die();
   	 return true;
    }
    
    //instance method
    public void Die()
    {
   	 // Changes the shared coordinate object in place. IsDead then sees (-3,-3), which equals minus
   	 // the knight's type, 3.
   	 GetPos().SetXY(-3, -3);
    }
}
