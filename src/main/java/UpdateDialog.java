/*
 * Modal dialog that views and edits slots 1 to 100 of the shared inventory file. An ID is chosen
 * either by typing it and pressing Enter or by moving the horizontal scrollbar. Both paths set the
 * stored ID and call readToolInformation, which fills the fields from the slot or marks the slot
 * as not existing. Save Changes runs addRecordChange, which checks the stored ID, quantity and
 * cost and overwrites the slot whether or not it was occupied, so it can also create a record.
 * Cancel and a successful save hide the dialog and empty the fields.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

	 class UpdateDialog extends Dialog implements ActionListener,AdjustmentListener {
		   private TextField tfToolId;
		   private TextField tfToolName,tfQty;
		   private TextField tfCost;
		   private Button btnCancel,btnSave;
		   private Scrollbar sbToolBrowser = null;
		   private RandomAccessFile file;
		   private Record data;
		   /**
		    * ID that Save writes to; it is set by the constructor, by Enter and by the scrollbar.
		    */
		   private int intToolIdNumber;

		   public UpdateDialog(Inventory inv,RandomAccessFile f){
	//----------------------------------------------------------------CONSTRUCT		
			 super(inv,"Update Record - enter ID (1-100)",true);
			 file = f;
			 data = new Record();
	                 setSize(320,180);
		         setLayout(new GridLayout(6,2)); // 6 rows by 2 cols
		         add(new Label("Tool ID ...<enter>")); //INPUT REC NUM
		         tfToolId = new TextField();
		         tfToolId.addActionListener(this);
		         add(tfToolId);
		         add(new Label("Tool name"));
		         tfToolName = new TextField();
		         add(tfToolName);
		         add(new Label("Tool quantity"));
		         tfQty = new TextField(); 
		         add(tfQty);
		         add(new Label("Cost"));
		         tfCost = new TextField(); 
		         add(tfCost);
	//----------------------------------------------ADD SCROLLBAR---------------------------------------
				   add(new Label ("Tool Browser (by ID)")); 
				   sbToolBrowser = new Scrollbar();
				   sbToolBrowser.setName("Scrollbar1");
				   // With maximum 120 and visible amount 20, the thumb can reach values 0 to 100,
				   // because AWT caps the value at maximum minus visible amount;
				   // adjustmentValueChanged raises 0 to 1.
				   sbToolBrowser.setMaximum(120);
				   sbToolBrowser.setVisibleAmount(20);
				   sbToolBrowser.setValue(1);
				   sbToolBrowser.setOrientation(Scrollbar.HORIZONTAL);
				   sbToolBrowser.addAdjustmentListener(this);
				   add(sbToolBrowser);
				   // The field shows 1, and Save writes 1 until Enter or a scroll picks another ID.
				   tfToolId.setText(Integer.toString(sbToolBrowser.getValue()));
				   intToolIdNumber = sbToolBrowser.getValue();
	//-----------------------------------										
			         btnSave = new Button("Save Changes"); 
			         btnSave.addActionListener(this); // allow btnSave to get events
			         add(btnSave);
				 btnCancel = new Button("Cancel");	
				 btnCancel.addActionListener(this); // allow btnCancel to get events
				 add(btnCancel);
	          }	   
	
		 public void actionPerformed(ActionEvent e){
	  			 if(e.getSource() == tfToolId ) { 	  
						try{
							// Unparsable text sets the ID to 0, which readToolInformation then
							// reports as invalid.
							intToolIdNumber = Integer.parseInt(tfToolId.getText());
						}
					        catch(NumberFormatException e1){
				       		   System.err.println(tfToolId.getText()+" "+
				              		 "Invalid ID entry? Try again.");
				       			   tfToolId.setText("Invalid Tool ID");
				       			   intToolIdNumber = 0;
							 }
							// Scrollbar.setValue fires no adjustment event, so the slot is read
							// only once, on the next line. The bar clamps out-of-range values, so
							// 150 shows as 100 on the bar, while the stored ID stays 150 and is
							// reported invalid.
							sbToolBrowser.setValue(intToolIdNumber);
                                               		 readToolInformation();
						
				 }
				  else if ( e.getSource() == btnSave){
					addRecordChange();	
				 }
				  else if ( e.getSource() == btnCancel){
				    setVisible(false);  // make this form disappear
				    clear();
				 }
			  }
		
		     // --------------------------------------------------
		     private void addRecordChange() {
		         try{ 
			       if((intToolIdNumber < 1) || (intToolIdNumber > 100)) {
				        tfToolId.setText("Invalid Tool ID");
					return;
			       }
			       // Unlike NewDialog, there is no check that the slot is free, so Save overwrites
			       // whatever record is there.
			       data.setToolId(intToolIdNumber);
                               try { // Qty is stored as a string but must parse as an integer
			                     Integer.parseInt(tfQty.getText());
					     data.setQty(tfQty.getText());
		    	       } catch(NumberFormatException e){
				            System.err.println("Invalid Qty entry? Try again on record " 
			                                        +intToolIdNumber);
				            return;
			       }
			       data.setToolName(tfToolName.getText());
			       // A bad cost such as "abc" throws NumberFormatException, caught below, so
			       // nothing is written.
			       data.setCost(Double.parseDouble(tfCost.getText()));
			       // Offset is (n-1)*Record.size(): ID 7 is written at 6*Record.size().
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
			//-------------------------------------- 
	 public void adjustmentValueChanged(AdjustmentEvent e) {
		if ( e.getSource() == sbToolBrowser )
		{ 
			// Clamping example: a value of 0 becomes ID 1, and anything above 100 becomes 100.
			int intI = sbToolBrowser.getValue();
		if(intI >100)  intI=100;
		if(intI <1)  intI=1;
		intToolIdNumber =intI;
		tfToolId.setText(Integer.toString(intI));
			// Every scroll step reads the slot again, replacing any unsaved edits in the fields.
			readToolInformation();
		return;
		}
	}
		    //-----------------------------------------------
			private void clear() {
			        tfToolId.setText("");
			        tfToolName.setText("");
			        tfQty.setText("");
			        tfCost.setText("");	
			}
		   //--------------------------------------------------------------
		
			private void readToolInformation() {
		 //------------------------------------------------------
			 DecimalFormat twoDigits = new DecimalFormat(".00");
			  // Out-of-range IDs, including the 0 set after a parse failure, empty the fields and
			  // skip the read.
			  if((intToolIdNumber < 1) || (intToolIdNumber > 100)) {
				clear();
				tfToolId.setText("Invalid Tool ID");
				return;
			    }
			 
			 try{
					file.seek((intToolIdNumber -1)*Record.size());
					data.read(file);
					// ID 0 is how an empty slot is stored.
					if(data.getToolId() != 0) { //exists!
					        tfToolId.setText(String.valueOf(data.getToolId()));
				               	tfToolName.setText(data.getToolName());
					        tfQty.setText(data.getQty());
					        // With the ".00" format, a cost of 3.5 shows as "3.50".
					        tfCost.setText(twoDigits.format(data.getCost()));
					}
					else {  //does not exist! Allow new item
					     // The fields are emptied so a new tool can be typed in and saved into
					     // this slot.
					     tfToolId.setText(String.valueOf(intToolIdNumber)+" does not exist");
					       	     tfToolName.setText("");
					             tfQty.setText("");
					             tfCost.setText("");
					}
			}
			catch(IOException e){ tfToolId.setText("Error reading file");} 
			
		 }
		//------------------------------------------------------
		private void updateToolInformation() {
		 // Writes the shared Record as it currently stands, without checking any field, to the
		 // slot of the stored ID; the dialog is hidden and cleared only if the write succeeds.
		 try{ 
			file.seek((intToolIdNumber -1)*Record.size());
			data.write(file);
		          } catch(IOException e){ 
				 tfToolId.setText("Error writing file-Rec#" +intToolIdNumber);
				 return;
			  }
			setVisible(false);
			clear();
		}


}
