/*
 * Modal warning dialog that rewrites the shared inventory file as 100 empty records. Build empty
 * records seeks to the start and writes the same blank record 100 times, listing each slot number
 * in the text area as it goes. Exit hides the dialog and empties that list. A write failure ends
 * the program with status 1.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.RandomAccessFile;

	 class InitDialog extends Dialog implements ActionListener {
		   private Label lblTitle;
		   private TextArea taList;
		   private Button btnInit,btnCancel;
		   private RandomAccessFile file;
		 //-------------------------------------------------	
		   public InitDialog(Inventory inv,
				     RandomAccessFile f){
			 super(inv,"YOU WILL LOSE ALL DATA!",true);
			 file = f;
                         setSize(500,300);
			 setLayout(null);
                         lblTitle = new Label("INITIALIZE ALL RECORDS TO BLANKS ? ");
			 lblTitle.setBounds(15,20,470,30);
		         add(lblTitle);
			 taList = new TextArea();
			 taList.setEditable(false);
		         taList.setBounds(15,50,470,170);
			 add(taList);
			 taList.append ("\nClick the button: ''Build empty records''\n");
			 setVisible(false); 
	                 btnInit = new Button("Build empty records");
	                 btnInit.addActionListener(this); 
		         btnInit.setBounds(15,240,150,40);
		         add(btnInit);
			 btnCancel = new Button("Exit");	
			 btnCancel.addActionListener(this);
			 btnCancel.setBounds(320,240,150,40);
			 add(btnCancel);
	          }
	/**
	 * Field initializers run before the constructor body, so this blank record exists before any
	 * button can be pressed, despite its place in the source.
	 */
	private Record blank = new Record();

       //-------------------------------------------------	
	public void actionPerformed(ActionEvent e){
		if ( e.getSource() == btnCancel){
		   setVisible(false);  // make this form disappear
		   clear();
		}
		else if(e.getSource() == btnInit){
			clearRecordsFile();
		}
		
}
	//---------------------------------------------
	private void clear() {
		        taList.setText("");
	}
       //--------------------------------------------------------------

	private void clearRecordsFile() {
	       // write 100 blank records to the file
		blank.setToolId(0);
		blank.setToolName(null);
		blank.setQty(null);
		blank.setCost(0);
	      // Writing from offset 0 fills slots 1 to 100 back to back; a RandomAccessFile write does
	      // not truncate, so any bytes past the hundredth slot stay as they were.
	      try{
		      file.seek(0);
		      // Each write continues from where the previous one ended, so no seek is needed
		      // between iterations.
		      for(int i=1;i <= 100;i++) {   
		      blank.write(file);
		      taList.append("\n"+i);
		     } 
		      taList.append("\nAll records are now empty!!\n");
              } catch ( IOException e ) {
	         taList.append("File not cleared properly\n");
		 System.err.println("File not cleared properly\n"+e.toString());
		 System.exit( 1 );
              }
	}

 }
