/*
 * Modal dialog that adds a tool to an empty slot of the shared inventory file. Enter in the ID
 * field runs checkIfToolIdExists, which reads the slot. For an empty slot it fills in default
 * values; for a slot in use it reports this and zeroes the stored ID. Save Changes runs addRecord,
 * which checks the stored ID, quantity and cost and writes the record at that slot. The stored ID
 * links the two steps, so Save writes only after an Enter that found a free slot, and clear resets
 * it after each save or cancel.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.RandomAccessFile;

	 class NewDialog extends Dialog implements ActionListener {
		   private TextField tfToolId;
		   private TextField tfToolName,tfQty;
		   private TextField tfCost;
		   private Button btnCancel,btnSave;
		   private RandomAccessFile file;
		   private Record data;
		   /**
		    * ID accepted at the last Enter; 0 means none, and Save refuses it.
		    */
		   private int intToolIdNumber;
	 		 
		   public NewDialog(Inventory inv,RandomAccessFile f){
			 super(inv,"New Record - type in ID 1-100",true);
			 file = f;
			 data = new Record();
                         setSize(300,150);
		         setLayout(new GridLayout(5,2));//5 rows by 2cols
		         add(new Label("Tool ID...then <enter>"));
		         tfToolId = new TextField();
		         tfToolId.addActionListener(this);
		         add(tfToolId);
		         add(new Label("Tool Name"));
		         tfToolName = new TextField();
		         add(tfToolName);
		         add(new Label("Quantity"));
		         tfQty = new TextField();
		         add(tfQty);
		         add(new Label("Cost"));
		         tfCost = new TextField();
		         add(tfCost);
		         btnSave = new Button("Save Changes");
		         btnSave.addActionListener(this);
		         add(btnSave);
			 btnCancel = new Button("Cancel");	
			 btnCancel.addActionListener(this);
			 add(btnCancel);
	          }	   
	
		  public void actionPerformed(ActionEvent e){
			 if(e.getSource() == tfToolId ) { 	  // is the ID already in use?
					checkIfToolIdExists();				   
				 }
				  else if ( e.getSource() == btnSave){  
					addRecord();		
				 }
				  else if ( e.getSource() == btnCancel){
				    setVisible(false);  // make this form disappear
				    clear();
				 }
			  }
		//-------------
		     private void addRecord() {
		         try{ 
			       // Refuses an ID out of range, or 0: none entered yet, or Enter found it in use.
			       if((intToolIdNumber < 1) || (intToolIdNumber > 100)) {
				        tfToolId.setText("Invalid Tool ID");
					return;
			       }
			       // The ID is set on the shared Record before the other checks; if any later
			       // check fails, the method returns before the write and nothing reaches the
			       // file.
			       data.setToolId(intToolIdNumber);
                               try { // Qty is stored as a string but must parse as an integer
			                     // For example, "5" passes, while "5.0" or an empty field fails
			                     // and leaves the dialog open with nothing written.
			                     Integer.parseInt(tfQty.getText());
					     data.setQty(tfQty.getText());
		    	       } catch(NumberFormatException e){
				            System.err.println("Invalid Qty entry? Try again on record " 
			                                        +intToolIdNumber);
				            return;
			       }
			       data.setToolName(tfToolName.getText());
			       // A bad cost such as "abc" throws NumberFormatException, which the outer catch
			       // handles, so the slot is not written.
			       data.setCost(Double.parseDouble(tfCost.getText()));
			       // Save uses the number stored at the last Enter, not whatever the ID field
			       // shows now.
			       file.seek((intToolIdNumber -1)*Record.size());
			       data.write(file);
			       setVisible(false);
			       clear(); 
			      
	     }catch(NumberFormatException e){ System.err.println("Invalid Cost entry? Try again on record "
	                                        +intToolIdNumber);
                               return;   
             } catch(IOException e){ 
                tfToolId.setText("Error writing file-Rec#" +intToolIdNumber);
				return;
	         }		   


		}
		//--------------------------------------------------
	
		private void checkIfToolIdExists() {
			  try{
				 // The stored ID is replaced here; an out-of-range value such as 150 is kept, but
				 // addRecord repeats the range check and refuses it.
				 intToolIdNumber = Integer.parseInt(tfToolId.getText());
			   }
			   catch(NumberFormatException e){
					System.err.println(tfToolId.getText()+" "+
					"Invalid ID entry? Try again.");
						tfToolId.setText("Invalid Tool ID");
						intToolIdNumber = 0;
			   }
			  if((intToolIdNumber < 1) || (intToolIdNumber > 100)) {
				        tfToolId.setText("Invalid Tool ID");
					return;
			   }
			   // read in the current Contents:
					try {
					      file.seek((intToolIdNumber -1)*Record.size());
					      data.read(file);
					} catch(IOException e1){tfToolId.setText("Error reading file");
						return;
					}
					// An empty slot gets editable defaults; Qty "0" and Cost "0.00" already pass
					// the parses in addRecord.
					if(data.getToolId() == 0) {
					   tfToolName.setText("Enter tool name");
					   tfQty.setText("0");
					   tfCost.setText("0.00");
					}
					else 
					{	tfToolId.setText(String.valueOf(data.getToolId())+" already exists");
					       	tfToolName.setText("");
						tfQty.setText("");
					        tfCost.setText("");
						intToolIdNumber = 0;  // Save refuses a slot in use
					}								
		}
		//-----------------------------------------------
		private void clear() {
		        tfToolId.setText("");
			intToolIdNumber = 0;  // the next Save needs a new Enter
			tfToolName.setText("");
			tfQty.setText("");
			tfCost.setText("");	
		}

	}
