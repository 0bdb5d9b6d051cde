/*
 * Modal dialog that blanks one record slot of the shared inventory file. Pressing Enter in the ID
 * field parses the number and checks that it lies from 1 to 100. It then reads that slot and
 * reports whether it holds a tool. Delete Record overwrites the same slot with a record whose ID
 * is 0, which the other dialogs treat as empty. Delete uses the ID remembered from the last Enter,
 * so Enter must come first.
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

	class DeleteDialog extends Dialog implements ActionListener {
		   private RandomAccessFile file;
		   private TextField tfToolId;
		   private Button btnCancel,btnDelete;
		   private Record data;
		   /**
		    * ID taken at the last Enter; 0 until a valid Enter has happened.
		    */
		   private int intToolIdNumber;
	
		   public DeleteDialog(Inventory inv,RandomAccessFile f){
			 super(inv,"Delete Record- No (1-100)",true);
			 file = f;
			 data = new Record();
			 setSize(300,80);
		         setLayout(new GridLayout(2,2));//2 rows by 2 cols
		         add(new Label("Tool Id...<Enter>"));
		         tfToolId = new TextField();
		         tfToolId.addActionListener(this);
		         add(tfToolId);
		         btnDelete = new Button("Delete Record");
		         btnDelete.addActionListener(this);
		         add(btnDelete);
			     btnCancel = new Button("Cancel");
			     btnCancel.addActionListener(this);
			     add(btnCancel);
	           }
	
		  public void actionPerformed(ActionEvent e){
			 if(e.getSource() == tfToolId ) {
					// Reset first so that unparsable text such as "abc" leaves 0, which then fails
					// the range check below.
					intToolIdNumber =0;
				        try{
						intToolIdNumber = Integer.parseInt(tfToolId.getText());
					}
					catch(NumberFormatException e1){
						System.err.println(tfToolId.getText()+" "+
						"Invalid ID entry? Try again.");
						tfToolId.setText("Invalid Tool ID");
					}
					if((intToolIdNumber < 1) || (intToolIdNumber > 100)){
				           tfToolId.setText("Invalid ToolId");
					   return;
					}
			   // read in the current Contents:
					try {
					      // Slots have a fixed size: ID n lives at offset (n-1)*Record.size(), so
					      // ID 1 is at 0 and ID 3 is at 2*Record.size().
					      file.seek((intToolIdNumber -1)*Record.size());
					      data.read(file);
					} catch(IOException e1){tfToolId.setText("Error reading file");
						return;
					}
					if(data.getToolId() == 0)
					   tfToolId.setText(intToolIdNumber+" does not exist");
					else tfToolId.setText("OK, Ready to delete " +intToolIdNumber+"?");
						   
				 }
				  else if ( e.getSource() == btnDelete){
				    // Checked again because Delete can be pressed before any valid Enter, while
				    // the stored number is still 0 or out of range.
				    if(intToolIdNumber <=0 || intToolIdNumber >100) { 
				        tfToolId.setText("Invalid Record No."); 
				        return;
				    }
				    try{
					file.seek((intToolIdNumber -1)*Record.size());
					// An ID of 0 is the empty-slot marker that ListDialog, NewDialog and
					// UpdateDialog test for.
					data.setToolId(0);
					data.setToolName("");
					data.setQty("");
					data.setCost(0);
					data.write(file);
				    }catch (IOException e1){ 
					tfToolId.setText("Error writing file");
					return;}
					setVisible(false);
					tfToolId.setText("");
				 }
				 else if ( e.getSource() == btnCancel){
				    setVisible(false);  // make this form disappear
				    tfToolId.setText("");
				 }
			  }
		}
