/*
 * Main window of an inventory program whose data lives in the random-access file hardware.dat. The
 * constructor opens the file for reading and writing, builds a 2-by-3 grid of buttons and shows
 * the window. It then creates five modal dialogs that all receive the same RandomAccessFile. Each
 * button opens one dialog, and Done closes the file and exits. The dialogs share one handle and
 * therefore one file pointer, so each of them seeks to a slot before every read or write.
 */
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.RandomAccessFile;

//----------------------------

public class Inventory extends Frame implements ActionListener{
 
	 private Button btnUpdate ;
	 private Button btnNewRecord;
	 private Button btnDelete ;
	 private Button btnDone ;	 
         private Button btnList;	
	 private Button btnInitialize; 

         private UpdateDialog  updateDialog ;
	 private NewDialog    newDialog;
	 private DeleteDialog  deleteDialog ;
         private ListDialog    listDialog;
         private InitDialog    initDialog ;
	 /**
	  * Single handle passed to every dialog; only closeFile closes it.
	  */
	 private RandomAccessFile file;
	 private Record data; 

	 //----------------CONSTRUCTOR-------------------------

	 public Inventory(){
	    super("Inventory of hardware - Transaction Processor for file: hardware.dat");
	    try{
               // Mode "rw" creates hardware.dat if it does not exist; a failure to open ends the
               // program with status 1.
               file =new RandomAccessFile("hardware.dat", "rw"); 
            }
	    catch(IOException ioe){
			 System.err.println(ioe.toString());
			 System.exit(1);
	    }
            data = new Record();
	    setSize(500, 100);
	    setLayout(new GridLayout(2,3));//2 rows by 3 cols
   //-----------------ROW 1 BUTTONS------------------------------------
	    btnUpdate  = new Button ("Update Record"); 	    //BUTTON
	    btnUpdate.addActionListener(this);
	    add(btnUpdate);
	    btnNewRecord = new Button ("New Record");	    //BUTTON
	    btnNewRecord.addActionListener(this);
	    add(btnNewRecord);
	    btnDelete = new Button ("Delete Record"); 	    //BUTTON
            btnDelete.addActionListener(this);
	    add(btnDelete);
  //-----------------ROW 2 BUTTONS------------------------------------
	    btnList = new Button ("List All Records");	    //BUTTON
            btnList.addActionListener(this);
	    add(btnList);
	    btnInitialize = new Button ("Initialize File");
            btnInitialize.addActionListener(this);
	    add(btnInitialize);
    	    btnDone = new Button ("Done");	
	    btnDone.addActionListener(this);
	    add(btnDone);
	    addWindowListener(new CloseWindowAndExit()); // the close box ends the program
	    setVisible(true);  
     //------------------CREATE SUBORDINATE OBJECTS------------
	    updateDialog = new UpdateDialog(this,file);
	    newDialog = new NewDialog(this,file);
	    deleteDialog = new DeleteDialog(this,file);
	    listDialog = new ListDialog(this,file);
	    initDialog = new InitDialog(this,file);
      }
     // --------------------------------------------------------
     public void actionPerformed(ActionEvent e){
	// The dialogs are modal, so each setVisible(true) call below returns only after that dialog
	// hides itself.
	if(e.getSource() == btnUpdate) {
		updateDialog.setVisible(true);
	}
	else if(e.getSource() == btnNewRecord) {
		newDialog.setVisible(true);
	}
	else if(e.getSource() == btnDelete) {
		deleteDialog.setVisible(true);
	}
	else if(e.getSource()==btnList){ 
		listDialog.setVisible(true);
	}
	 else if(e.getSource()==btnInitialize){
		initDialog.setVisible(true);
	}
	else closeFile();
     }

     //-----------------------------------------------------------
     public void closeFile(){
       // exit(0) runs only if close succeeds; if close fails, the program exits with status 1
       // instead.
       try{ file.close();
	    System.exit(0);
       }
       catch(IOException ioe){
	    System.err.println(ioe.toString());
            System.exit(1);
	}
     }

      // launch the program
    public static void main(String args[])  {
       // The AWT event thread keeps the program running after main returns.
       new Inventory();
   
    }

  }
