/*
 * A MIDlet that lists named download links in a single-choice group, shows it on one form with an
 * image and a scrolling ticker, and opens the chosen link through the platform. The constructor
 * gets the Display and creates the commands. startApp fills the parallel name and link arrays,
 * builds the form and makes it current. commandAction handles each command. Help, About and errors
 * show alerts that return to the screen the command came from, while Go To passes the selected
 * link to platformRequest.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public class Dolphins extends MIDlet implements CommandListener {
    private Display display;
    private Form form;
    private ChoiceGroup choiceGroup;
    private Image image;
    private Command goCommand;
    private Command exitCommand;
    private Command aboutCommand;
    private Command helpCommand;
    private String names[]=null,urls[]=null,title = null;
    public Dolphins() {
        display = Display.getDisplay(this);
        
        // The command type and priority tell the device where to place each command. A lower
        // priority number ranks higher, so Help and About (5) come before Exit (6).
        goCommand = new Command("Go To", Command.OK, 1);
        helpCommand = new Command("Help", Command.SCREEN, 5);
        aboutCommand = new Command("About", Command.SCREEN, 5);
        exitCommand = new Command("Exit", Command.SCREEN, 6);
    }

    public void startApp() {
       System.gc();
      
      // The position of a name here becomes its index in the choice group. That index is later
      // used to read urls.
      names = new String[]{"Ultimate News application","Local News application","Top News application","Music News Application","Movie News Application","Business News Application","Entertainment News Application","Sports News application","Currencies News application","Technology News Application","Science & Environment News Application","US News application","Europe News application","Asia News application","Africa News application","World News Fetcher","Local News Fetcher"}; // You can add other names in the list as the links below
      urls = new String[]{"http://store.ovi.mobi/content/230674","http://store.ovi.mobi/content/230684","http://store.ovi.mobi/content/230682","http://store.ovi.mobi/content/230670","http://store.ovi.mobi/content/219754","http://store.ovi.mobi/content/230709","http://store.ovi.mobi/content/230701","http://store.ovi.mobi/content/230705","http://store.ovi.mobi/content/230680","http://store.ovi.mobi/content/230707","http://store.ovi.mobi/content/230708","http://store.ovi.mobi/content/230692","http://store.ovi.mobi/content/230702","http://store.ovi.mobi/content/230704","http://store.ovi.mobi/content/230703","http://store.ovi.mobi/content/211239","http://store.ovi.mobi/content/219778"}; // You can add other links in the list same way as names above
             
      title = "News Applications";
      
               //Get apps
          choiceGroup = new ChoiceGroup(title, Choice.EXCLUSIVE, names, null); 
            form = new Form("ExampleSW.Apps");
            form.append(choiceGroup);
            
      try 
      {
       //get image 
      image = Image.createImage("/getnews.jpg"); 

      }
      catch (Exception e) {}
  // Index 1 puts the image right after the choice group, which sits at index 0.
  form.insert(1,new ImageItem(null,image,ImageItem.LAYOUT_CENTER|ImageItem.LAYOUT_BOTTOM|ImageItem.LAYOUT_NEWLINE_AFTER|ImageItem.LAYOUT_2,null));//centered 
            
            //apend commands
            form.addCommand(goCommand);
            form.addCommand(helpCommand);
            form.addCommand(aboutCommand);
           form.addCommand(exitCommand);
           
           //add ticker
            form.setTicker(new Ticker("Example Software Works : examplesoft.example"));
            
            //activate commands
            form.setCommandListener(this);
            
            // Nothing appears until this call; the commands and listener above are set first so
            // they are live as soon as the form shows.
            display.setCurrent(form);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Each command is compared by reference against the fields, so a command matches at most one
     * branch.
     */
    public void commandAction(Command command, Displayable displayable) {
     if (command == exitCommand) {
            destroyApp(true);
            notifyDestroyed();
        }
     if(command==helpCommand)
     {
     showAlert("Help\n\nSelect preferred application and press Go To. You will be redirected to a link to download the preferred application.\nUse Exit button to close the application",displayable);
    }
     if(command==aboutCommand)
     {
     showAlert("About ESW.News.Apps\n\nDeveloper:\nExample Software Works\n\nWebsite:\nexamplesoft.example\n\nemail:\ncontact@examplesoft.example\n\nfacebook:\nwww.facebook.com/ExampleSoftworks\n\nCopyright \u00a9 2012",displayable);
     }
       //go
        if (command == goCommand) {
            // For example, picking the third entry gives 2, and urls[2] is the link requested.
            int selected = choiceGroup.getSelectedIndex();
            
            try {
                // Index i of urls belongs to entry i of names, so both arrays must keep the same
                // length and order. A shorter urls throws here, and the catch below shows it to
                // the user.
                if (platformRequest(urls[selected])) {
                    // platformRequest returns true when the MIDlet must exit before the platform
                    // can handle the link, so the app destroys itself here. On false the link is
                    // handled while the form stays shown.
                    System.gc();
                    destroyApp(true);
                    notifyDestroyed();
                }
                
            } catch (Exception e) {
                //error
                System.out.println(e);
                // The exception text is added to the message so the user sees the cause.
                showAlert("Error\n\n"+e,displayable);
            }
        }

    }
    /**
     * Every message uses the same alert title. FOREVER keeps the alert up until the user dismisses
     * it, and then the display switches to next.
     */
    private void showAlert(String str, Displayable next)
    {
        Alert al;
        al=new Alert("About App:",str,null,AlertType.INFO);
        al.setTimeout(Alert.FOREVER);
        display.setCurrent(al,next);
    }
}
