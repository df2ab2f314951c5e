package pieces;

import board.Chess_Board;
import board.Chess_Coord;

import game.Chess_Player;

public class Pawn extends Piece 
{
	
	public Pawn(Chess_Coord coord,boolean white) 
	{
		// Type 1 pairs with the (-1,-1) marker Die sets, for IsDead.
		super(1,coord,white);
	}
	
	//instance method
	//returns an int that is the result of a chess move:
	//0 if the move is invalid, 1 if the move was done, 3 if the last row is reached
	public int Move1(Chess_Coord coord,Chess_Board b,Chess_Player p,Chess_Player opponent)
	{
		if(ValidateMove(coord,b,opponent))
		{
			// White moves toward y=1 and black toward y=8. Reaching that row returns 3 before the
			// pawn or board is updated, leaving the move to the caller. A diagonal capture onto
			// that row has already killed its target inside ValidateMove.
			if(GetColor() == true)
			{
				if(coord.GetY()==1)
					return 3;
			}
			else
			{
				if(coord.GetY()==8)
					return 3;
			}
				
			// The old position object is saved before SetPos replaces it, so ZeroCoord clears the
			// square left behind.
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
	
	//is an opponent piece on this coordinate?
	private boolean OpponentOnCoord(Chess_Coord coord,Chess_Board b,Chess_Player opponent)
	{
		int n=0;
		
		n = b.GetPosParamsAsInt(coord);
		
		// An empty square reads 0. An occupied one also needs a non-zero color code to count for
		// either side.
		if(n==0)
			return false;
		else if ((opponent.color) == b.ReadColorAsInt(n) && (b.ReadColorAsInt(n) != 0))
			return true;
		else
			return false;
	}
	
	//is a friendly piece on this coordinate?
	private boolean FriendlyOnCoord(Chess_Coord coord,Chess_Board b,Chess_Player opponent)
	{
		int n=0;
		
		n = b.GetPosParamsAsInt(coord);
		
		if(n==0)
			return false;
		else if (opponent.color != b.ReadColorAsInt(n) && (b.ReadColorAsInt(n) != 0))
			return true;
		else
			return false;
	}
	
	//serve only purpose
	//to generate all move options
	private Chess_Coord[] GetMoveOptions(Chess_Board b,Chess_Player opponent)
	{
		//IMPORTANT******************
		//any Chess_Coord member of this array with both x and y coordinate NEGATIVE ten
		//(e.g. <-10,-10> is considered invalid
		
   		int coordX = GetPos().GetX();
   		int coordY = GetPos().GetY();
   		
   		// Slot order is fixed: 0 one step, 1 two steps, 2 left capture, 3 right capture.
   		// ValidateMove treats slots 2 and 3 as captures by index.
   		Chess_Coord[] options = new Chess_Coord[4];	
   		
   		if(GetColor())
   		{
   			//we are white, therefore moving up
   			//going up could kill also
   			//options[0] - normal move
   			//options[1] - initial two square move
   			//options[2] - kill left
   			//options[3] - kill right
   			
   			//- collision detection and exchange
   			if(coordY-1 > 0)
   			{
   				// The two-step option is only built inside this branch, so a pawn never passes
   				// over an occupied square.
   				if(b.GetPosParamsAsInt( new Chess_Coord(coordX,coordY - 1) ) == 0)
   				{
   					options[0] = new Chess_Coord(coordX,coordY-1);
   					
   					//*************
   					//two square?
   					if(coordY-2 > 0)
   					{
   						// Two steps only for an unmoved pawn with the far square empty too. A
   						// white pawn unmoved at (4,7), with (4,6) and (4,5) empty, gets (4,6) and
   						// (4,5).
   						if(b.GetPosParamsAsInt( new Chess_Coord(coordX,coordY - 2) ) == 0 && (GetHasMoved() == false) )
   						{
   							options[1] = new Chess_Coord(coordX,coordY-2);
   						}
   						else
   						{
   							options[1] = new Chess_Coord(-10,-10);
   						}
   					}
   					else
   						options[1] = new Chess_Coord(-10,-10);
   					//***************
   				}
   				else
   				{
   					options[0] = new Chess_Coord(-10,-10);
   					options[1] = new Chess_Coord(-10,-10);
   				}
   			}
   			else
   			{
   				options[0] = new Chess_Coord(-10,-10);
   				options[1] = new Chess_Coord(-10,-10);
   			}
   			//**************
			//check kill left move
   			if(coordX-1 > 0 && coordY-1 > 0)
   			{
   				// A diagonal is offered only when it holds an opponent piece; an empty diagonal
   				// stays (-10,-10).
   				if(OpponentOnCoord(new Chess_Coord(coordX-1,coordY-1),b,opponent) && !(FriendlyOnCoord(new Chess_Coord(coordX-1,coordY-1),b,opponent) ) )
   				{
   					options[2] = new Chess_Coord(coordX-1,coordY-1);
   				}
   				else
   				{
   					options[2] = new Chess_Coord(-10,-10);
   				}
   			}
   			else
   			{
   				options[2] = new Chess_Coord(-10,-10);
   			}
   			//**************
   			//check kill right move
   			if(coordX+1 < 9 && coordY-1 > 0)
   			{
   				if(OpponentOnCoord(new Chess_Coord(coordX+1,coordY-1),b,opponent) && !(FriendlyOnCoord(new Chess_Coord(coordX+1,coordY-1),b,opponent) ) )
   				{
   					options[3] = new Chess_Coord(coordX+1,coordY-1);
   				}
   				else
   				{
   					options[3] = new Chess_Coord(-10,-10);
   				}
   			}
   			else
   			{
   				options[3] = new Chess_Coord(-10,-10);
   			}
   			//**************
   			
   		}
   		else
   		{
   			//we are black, therefore moving down
   			
   			//- collision detection and exchange
   			if(coordY+1 > 0)
   			{
   				if(b.GetPosParamsAsInt( new Chess_Coord(coordX,coordY + 1) ) == 0)
   				{
   					options[0] = new Chess_Coord(coordX,coordY+1);
   					
   					//two square option
   					//************************
   					if(coordY+2 < 9)
   					{
   						if(b.GetPosParamsAsInt( new Chess_Coord(coordX,coordY + 2) ) == 0 && (!GetHasMoved()))
   						{
   							
   							options[1] = new Chess_Coord(coordX,coordY+2);
   							
   						}
   						else
   						{
   							options[1] = new Chess_Coord(-10,-10);
   						}
   					}
   					//************************
   					else
   						options[1] = new Chess_Coord(-10,-10);
   				}
   				else
   				{
   					options[0] = new Chess_Coord(-10,-10);
   					options[1] = new Chess_Coord(-10,-10);
   				}
   			}
   			else
   			{
   				options[0] = new Chess_Coord(-10,-10);
   				options[1] = new Chess_Coord(-10,-10);
   			}
   			//**************
			//check kill left move
   			if(coordX-1 > 0 && coordY+1 < 9)
   			{
   				if(OpponentOnCoord(new Chess_Coord(coordX-1,coordY+1),b,opponent) && !(FriendlyOnCoord(new Chess_Coord(coordX-1,coordY+1),b,opponent)  ))
   				{
   					options[2] = new Chess_Coord(coordX-1,coordY+1);
   				}
   				else
   				{
   					options[2] = new Chess_Coord(-10,-10);
   				}
   			}
   			else
   			{
   				options[2] = new Chess_Coord(-10,-10);
   			}
   			//**************
   			//check kill right move
   			if(coordX+1 < 9 && coordY+1 < 9)
   			{
   				if(OpponentOnCoord(new Chess_Coord(coordX+1,coordY+1),b,opponent) && !(FriendlyOnCoord(new Chess_Coord(coordX+1,coordY+1),b,opponent)  ))
   				{
   					options[3] = new Chess_Coord(coordX+1,coordY+1);
   				}
   				else
   				{
   					options[3] = new Chess_Coord(-10,-10);
   				}
   			}
   			else
   			{
   				options[3] = new Chess_Coord(-10,-10);
   			}
   			//**************
   		}
		
   		return options;
	}
	
	public boolean ValidateMove(Chess_Coord coord,Chess_Board b,Chess_Player opponent)
    {
   		//IMPORTANT******************
   		//any Chess_Coord member of this array with both x and y coordinate NEGATIVE ten
   		//(e.g. <-10,-10> is considered invalid
   		//will be treated as no move possible
   		Chess_Coord[] moves = GetMoveOptions(b,opponent);
		
   		// Validation has a side effect: when the target matches capture slot 2 or 3, the opponent
   		// piece there is killed before true is returned.
   		for(int i =0; i < 4;++i)   
   		{
   			if(i==2)//kill left
   			{
   				if( moves[i].equals( new Chess_Coord(-10,-10) ) || !moves[i].equals(coord) )
   				{
   					//there is no kill on this move
   				}
   				else
   				{
   					if(GetColor())//I am white and black comes from top to the left
   					{
   						Piece o;
   						o = b.GetPieceByCoord(coord,opponent);//opponent coordinat
   						o.Die();
   					}
   					else	
   					{
   						Piece o;
   						o = b.GetPieceByCoord(coord,opponent);//opponent coordinat
   						o.Die();
   					}
   				}
   			}
   			else if(i == 3)//kill right
   			{
   				if( moves[i].equals( new Chess_Coord(-10,-10) ) || !moves[i].equals(coord) )
   				{
   					//there is no kill on this move
   				}
   				else
   				{
   					if(GetColor())//I am white and black comes from top to the right
   					{
   						Piece o;
   						o = b.GetPieceByCoord(coord,opponent);//opponent coordinat
   						o.Die();
   					}
   					else	
   					{
   						Piece o;
   						o = b.GetPieceByCoord(coord,opponent);//opponent coordinat
   						o.Die();
   					}
   				}
   				
   			}//end if i==3
   			// (-10,-10) lies off the board, so an unused slot never equals a real target.
   			if( moves[i].equals(coord) )
   			{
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
    
    public void Die()
    {
   	 // The (-1,-1) marker matches type 1 in IsDead.
   	 GetPos().SetXY(-1, -1);
    }
}
