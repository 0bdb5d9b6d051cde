/*
 * Modal dialog that prints every occupied slot of the shared inventory file into a read-only text
 * area. List reads the 100 fixed-size slots in ID order and skips slots whose ID is 0. It writes
 * one line per tool with ID, name, quantity and cost, then ends with a count of the tools shown.
 * Cancel hides the dialog and empties the area.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

	  class ListDialog extends Dialog implements ActionListener {
		   private Label lblTitle;
		   private TextArea taList;
		   private Button btnList,btnCancel;
		   private RandomAccessFile file;
		   private Record data;
		   /**
		    * Loop counter kept as a field; after a full listing it holds 101.
		    */
		   private int intToolIdNumber;
                   /**
                    * Count of occupied slots, reset to 0 at the start of each listing.
                    */
                   private int intTotalItemTypes;
		 
		   public ListDialog(Inventory inv,
				     RandomAccessFile f){
			 super(inv,"List of all records",true);
			 file = f;
			 data = new Record();
                         setSize(500,600);
			 setLayout(null);
                         lblTitle = new Label("Tool ID, Tool name, Quantity, Cost");
			 lblTitle.setBounds(15,20,470,30);
		         add(lblTitle);
			 taList = new TextArea();
			 taList.setEditable(false);
		         taList.setBounds(15,50,470,470);
			 add(taList);
			 setVisible(false); 
	                 btnList = new Button("List"); 
	                 btnList.addActionListener(this); 
		         btnList.setBounds(15,540,150,40);
		         add(btnList);
			 btnCancel = new Button("Cancel");	
			 btnCancel.addActionListener(this);
			 btnCancel.setBounds(320,540,150,40);
			 add(btnCancel);
	          }
		 //------------------------------------------------
		  public void actionPerformed(ActionEvent e){
			 if ( e.getSource() == btnCancel){
				    setVisible(false);  // close window
				    clear();
				 }
				  else if ( e.getSource() == btnList){
					readToolInformation();
				 }
			  }
		     //------------------------------------------------
			  private void clear() {
				        taList.setText("");
			  }
		//---------------------------------------------------
			  public void readToolInformation() {
		 //------------------------------------------------------
			 DecimalFormat twoDigits = new DecimalFormat(".00");
			  intTotalItemTypes=0;
			// Emptying the area first means pressing List again replaces the old listing instead
			// of appending to it; if reading fails partway, the lines already appended stay
			// visible above the error text.
			try{ taList.setText("");
			     for(intToolIdNumber=1;intToolIdNumber<=100;intToolIdNumber++){ 
					file.seek((intToolIdNumber -1)*Record.size());
					data.read(file);
                                        // ID 0 marks an empty slot, as written by InitDialog and
                                        // DeleteDialog.
                                        if(data.getToolId() == 0) continue;
                                        ++intTotalItemTypes; //add to total of item types:
					taList.append("\n"+String.valueOf(data.getToolId()));
			            	taList.append("\t, "+data.getToolName());
                                        taList.append(", "+data.getQty()+"\t");
                                        // The ".00" pattern always gives two decimals and forces
                                        // no integer digit: 12.5 prints as "12.50" and 0.5 as
                                        // ".50".
                                        taList.append(", $ "+ twoDigits.format(data.getCost())+"\n");                       
                             } //end for loop
			     // Only occupied slots are counted, so a freshly initialized file reports 0 types.
			     taList.append("\nInventory Summary:"+
			                   "\n\tTypes of Items:"+intTotalItemTypes+"\n"); 
			} catch(IOException e){ taList.append("\nError reading file");
			} catch(Exception e){ taList.append("Error listing contents of file:"
			                          +e.toString());}
			  } //-------------





}
