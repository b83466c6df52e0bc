// Stand-in for Unsplash's random-photo API, which can't be reached from here. It answers
// GET /photos/random/ with a JSON array of `count` photos (default 1), each picked at random from
// images/ beside this file, with urls.regular, user.name and links.html, and serves those images
// and a small page for each. Usage: node server.js [port] (default 8090, on 127.0.0.1).
const http = require('http');
const fs = require('fs');
const path = require('path');

const port = Number(process.argv[2] || 8090);
const dir = path.join(__dirname, 'images');

function photo(base, file) {
    const name = path.basename(file, '.png');
    return {
        id: name,
        urls: {regular: `${base}/images/${file}`},
        user: {name: name[0].toUpperCase() + name.slice(1) + ' Placeholder'},
        links: {html: `${base}/photos/${name}`}
    };
}

http.createServer((req, res) => {
    const base = `http://${req.headers.host}`;
    const url = new URL(req.url, base);
    const files = fs.readdirSync(dir).filter(f => f.endsWith('.png'));
    const image = url.pathname.match(/^\/images\/([\w-]+\.png)$/);
    const page = url.pathname.match(/^\/photos\/([\w-]+)$/);
    if (url.pathname.replace(/\/$/, '') === '/photos/random') {
        const count = Math.max(1, Number(url.searchParams.get('count')) || 1);
        const photos = [];
        for (let i = 0; i < count; i++) {
            photos.push(photo(base, files[Math.floor(Math.random() * files.length)]));
        }
        res.writeHead(200, {'Content-Type': 'application/json'});
        res.end(JSON.stringify(photos));
    } else if (image && files.includes(image[1])) {
        res.writeHead(200, {'Content-Type': 'image/png'});
        fs.createReadStream(path.join(dir, image[1])).pipe(res);
    } else if (page && files.includes(page[1] + '.png')) {
        res.writeHead(200, {'Content-Type': 'text/html'});
        res.end(`<html><body><img src="/images/${page[1]}.png" width="100%"></body></html>`);
    } else {
        res.writeHead(404);
        res.end();
    }
}).listen(port, '127.0.0.1');
