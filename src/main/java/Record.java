/*
 * Maps one fixed-length tool record to and from a RandomAccessFile at its current position. read
 * and write handle the same four fields in the same order, so each call moves the file pointer by
 * exactly size() bytes (92) and consecutive records sit back to back. The strings are stored as
 * two-byte chars, and the '\0' padding is dropped again on read.
 */
import java.io.IOException;
import java.io.RandomAccessFile;

	/**
	 * One record slot of hardware.dat: tool ID, tool name, quantity and cost, always size() bytes.
	 * The two strings take a fixed number of chars each, padded with '\0' or cut to fit.
	 */
	class Record {
		   private static final int NAME_LENGTH = 30;
		   private static final int QTY_LENGTH = 10;
		   private int toolId;
		   private String toolName;
		   private String qty;
		   private double cost;

		   /**
		    * A blank record; written out, it leaves a slot with ID 0, which the tests treat as
		    * empty.
		    */
		   public Record(){
			 toolId = 0;
			 toolName = "";
			 qty = "";
			 cost = 0;
		   }
		//-------------------------------------------------
		   // 4-byte ID, two bytes for each char of name and qty, 8-byte cost
		   public static int size(){ return 4 + 2*NAME_LENGTH + 2*QTY_LENGTH + 8; }

		   /**
		    * Expects the pointer at the start of a slot; reading past the end of the file throws
		    * an EOFException.
		    */
		   public void read(RandomAccessFile file) throws IOException {
			 toolId = file.readInt();
			 toolName = readString(file,NAME_LENGTH);
			 qty = readString(file,QTY_LENGTH);
			 cost = file.readDouble();
		   }

		   public void write(RandomAccessFile file) throws IOException {
			 file.writeInt(toolId);
			 writeString(file,toolName,NAME_LENGTH);
			 writeString(file,qty,QTY_LENGTH);
			 file.writeDouble(cost);
		   }
		//-------------------------------------------------
		   private String readString(RandomAccessFile file,int length) throws IOException {
			 // Always reads length chars, even when the text is shorter, so the next field starts
			 // at the right offset.
			 char chars[] = new char[length];
			 for(int i=0;i<length;i++)
			    chars[i] = file.readChar();
			 String s = new String(chars);
			 int end = s.indexOf('\0');  // the padding starts here
			 return (end < 0) ? s : s.substring(0,end);
		   }

		   private void writeString(RandomAccessFile file,String s,int length) throws IOException {
			 // A null string is written as a field of '\0' only.
			 StringBuffer buf = new StringBuffer(s == null ? "" : s);
			 buf.setLength(length);  // pads with '\0' or cuts
			 // writeChars writes two bytes per char, high byte first; a 36-char name keeps only
			 // its first 30 chars.
			 file.writeChars(buf.toString());
		   }
		//-------------------------------------------------
		   public int getToolId(){ return toolId; }
		   public void setToolId(int id){ toolId = id; }
		   public String getToolName(){ return toolName; }
		   public void setToolName(String name){ toolName = name; }
		   public String getQty(){ return qty; }
		   public void setQty(String q){ qty = q; }
		   public double getCost(){ return cost; }
		   public void setCost(double c){ cost = c; }
	}
